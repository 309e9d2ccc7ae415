/*
 * Builds a VideoItem from the JSON object handed to parseResult. getItem returns null until that
 * has run, and afterwards the latest item built.
 */
package com.mobile.launcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoItemJsonParser extends ResponseParser {

    private VideoItem item;

    @Override
    protected void parseResult(JSONObject response) {
        item = new VideoItem();
        String url = response.optString("url");
        item.setDescription(url);
        String videoId = response.optString("videoId");
        if (ResourceUtil.isEmpty(videoId)) {
            // With no videoId, the url stands in and the id becomes that string's hashCode. Two
            // responses with the same url and no videoId therefore get the same id.
            videoId = url;
        }
        String id = String.valueOf(videoId);
        int hashId = id.hashCode();
        item.setId(hashId);
        String thumbUrl = response.optString("type");
        item.setThumbUrl(thumbUrl);
        String callback = response.optString("callback");
        if (ResourceUtil.isEmpty(callback)) {
            callback = "Dtube.fetchDataCallBack";
        }
        item.setCallback(callback);
        JSONObject headersJson = response.optJSONObject("headers");
        Map<String, String> headers = new HashMap<>();
        // The header map always has a User-Agent key; a missing headers object gives an empty
        // value.
        headers.put("User-Agent", headersJson != null ? headersJson.optString("User-Agent") : "");
        item.setHeaders(headers);
    }

    public VideoItem getItem() {
        return item;
    }

}
