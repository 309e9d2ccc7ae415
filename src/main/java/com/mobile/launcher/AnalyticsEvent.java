/*
 * Holds one analytics event's name, action, category and timestamp, and serializes them into a
 * JSONObject under the short keys en, ea, ec and et. The timestamp defaults to the construction
 * time in milliseconds and also serves as the Identifiable id.
 */
package com.mobile.launcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行为分析事件统计
 */
public class AnalyticsEvent  implements Identifiable
{
    private String eventName;
    private String action;
    /**
     * Set at construction; AnalyticsTracker.submit later divides it by 1000, so after submission
     * it holds seconds.
     */
    private long timestamp = System.currentTimeMillis();
    private String category;

    public AnalyticsEvent()
    {
    }

    public JSONObject toJson() throws JSONException
    {
        JSONObject json = new JSONObject();
        try {
            json.put("en", eventName);
            json.put("ea", action);
            json.put("ec", category);
            json.put("et", timestamp);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {

        // Returned unchanged when toJson throws, so callers get an empty string rather than an
        // exception.
        String jsonStr = "";
        try {
            jsonStr = toJson().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    @Override
    public long getId()
    {
        return timestamp;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
