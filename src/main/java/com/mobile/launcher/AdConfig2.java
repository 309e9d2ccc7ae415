/*
 * Holds one ad placement's settings. Per-source maps of enabled flag, expiry hours, frequency,
 * threshold and timeout are filled through the setter methods ending in For. applySource then
 * resolves one value of each into plain fields, which the getters return. Each lookup falls back
 * from the given source to the "organic" entry and then to a fixed default, so a setter takes
 * effect only after the next applySource call. Priority, session cap, bid bounds, keywords and
 * clickable tags are stored directly, and subclasses supply the ad sources through getAds.
 */
package com.mobile.launcher;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AdConfig2 implements Identifiable {

    protected long placementId;
    /**
     * Keyed by source name, with "organic" used as the fallback key by applySource; these maps are
     * filled only through the setters ending in For.
     */
    HashMap<String, Boolean> enabledBySource;
    HashMap<String, Integer> expireHoursBySource;
    HashMap<String, Integer> frequencyBySource;
    HashMap<String, Float> thresholdBySource;
    HashMap<String, Integer> timeoutBySource;
    /**
     * Resolved values for the source last passed to applySource; before the first call they keep
     * Java defaults, false and zero.
     */
    private boolean enabled;
    private int expireHours;
    private int frequency;
    private int timeoutSeconds;
    private float threshold;

    private int priority;
    private String clickableTags;
    private int maxPerSession;
    /**
     * Stays -1 until setSelectedIndex is called.
     */
    private int selectedIndex;
    private float bidFloor;
    private float bidCeiling;
    private long lastShownTime;
    private ArrayList<String> allowedKeywords;

    /**
     * Recreates the list if it is null and skips duplicates, so adding the same string twice
     * stores it once; the string is stored as given, with no case change.
     */
    public void addKeyword(String keyword) {
        if (this.allowedKeywords == null) {
            this.allowedKeywords = new ArrayList<String>();
        }
        if (!this.allowedKeywords.contains(keyword)) {
            this.allowedKeywords.add(keyword);
        }
    }

    /**
     * Only the query is lowercased, so a stored entry matches only if it was added in lowercase; a
     * null or empty keyword and a null list both give false.
     */
    public boolean hasKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword) && allowedKeywords != null) {
            return allowedKeywords.contains(keyword.toLowerCase());
        }
        return false;
    }

    public AdConfig2(long placementId) {
        this.placementId = placementId;
        this.enabledBySource = new HashMap<String, Boolean>();
        this.expireHoursBySource = new HashMap<String, Integer>();
        this.frequencyBySource = new HashMap<String, Integer>();
        this.thresholdBySource = new HashMap<String, Float>();
        this.timeoutBySource = new HashMap<String, Integer>();

        this.priority = 1;
        // Default tag set as one pipe-separated string; setClickableTags replaces the whole
        // string.
        this.clickableTags = "image|button|title|icon";
        this.maxPerSession = 100;
        this.selectedIndex = -1;
        this.bidFloor = 0;
        this.bidCeiling = 0;
        this.lastShownTime = 0;
        this.allowedKeywords = new ArrayList<String>();
    }

    /**
     * Each of the five settings is resolved on its own, so one map can use the source's entry
     * while another falls back. Example: after only setFrequencyFor("organic", 3) and
     * setTimeoutFor("x", 10), applySource("x") gives frequency 3, timeout 10, enabled true,
     * expireHours 24 and threshold 6.
     */
    public void applySource(String source)
    {
        // A null or empty source is resolved as "organic".
        if(TextUtils.isEmpty(source))
        {
            source = "organic";
        }

        if(this.enabledBySource.containsKey(source))
        {
            this.enabled = this.enabledBySource.get(source).booleanValue();
        }
        else if (this.enabledBySource.containsKey("organic"))
        {
            this.enabled = this.enabledBySource.get("organic").booleanValue();
        }
        else
        {
            // With no entry for the source or for "organic", the placement is enabled by default.
            this.enabled = true;
        }

        if(this.expireHoursBySource.containsKey(source))
        {
            this.expireHours = this.expireHoursBySource.get(source).intValue();
        }
        else if (this.expireHoursBySource.containsKey("organic"))
        {
            this.expireHours = this.expireHoursBySource.get("organic").intValue();
        }
        else
        {
            this.expireHours = 24;
        }

        if(this.frequencyBySource.containsKey(source))
        {
            this.frequency = this.frequencyBySource.get(source).intValue();
        }
        else if (this.frequencyBySource.containsKey("organic"))
        {
            this.frequency = this.frequencyBySource.get("organic").intValue();
        }
        else
        {
            this.frequency = 1;
        }

        if(this.thresholdBySource.containsKey(source))
        {
            this.threshold = this.thresholdBySource.get(source).floatValue();
        }
        else if (this.thresholdBySource.containsKey("organic"))
        {
            this.threshold = this.thresholdBySource.get("organic").floatValue();
        }
        else
        {
            this.threshold = 6;
        }

        if(this.timeoutBySource.containsKey(source))
        {
            this.timeoutSeconds = this.timeoutBySource.get(source).intValue();
        }
        else if (this.timeoutBySource.containsKey("organic"))
        {
            this.timeoutSeconds = this.timeoutBySource.get("organic").intValue();
        }
        else
        {
            this.timeoutSeconds = 30;
        }
    }
    
    /**
     * Stores the value for one source only; isEnabled reflects it after applySource runs again,
     * and the other setters ending in For behave the same way.
     */
    public void setEnabledFor(String source, boolean value) {
        this.enabledBySource.put(source, value);
    }

    public void setExpireHoursFor(String source, int value) {
        this.expireHoursBySource.put(source, value);
    }

    public void setFrequencyFor(String source, int value) {
        this.frequencyBySource.put(source, value);
    }

    public void setTimeoutFor(String source, int value) {
        this.timeoutBySource.put(source, value);
    }

    public void setThresholdFor(String source, float value) {
        this.thresholdBySource.put(source, value);
    }

    public void setSelectedIndex(int value) {
        this.selectedIndex = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getExpireHours() {
        return expireHours;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }
    
    public float getThreshold() {
        return threshold;
    }

    public void setPriority(int value) {
        this.priority = value;
    }
    
    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setMaxPerSession(int value) {
        this.maxPerSession = value;
    }

    public int getMaxPerSession() {
        return this.maxPerSession;
    }
    
    public void setBidFloor(float value) {
        this.bidFloor = value;
    }

    public float getBidFloor() {
        return this.bidFloor;
    }
    
    public void setBidCeiling(float value) {
        this.bidCeiling = value;
    }

    public long getLastShownTime() {
        return this.lastShownTime;
    }

    public void setLastShownTime(long value) {
        this.lastShownTime = value;
    }

    /**
     * The placement id passed to the constructor serves as the identity.
     */
    @Override
    public long getId() {
        return placementId;
    }

    public String getClickableTags() {
        return clickableTags;
    }

    public void setClickableTags(String tags) {
        clickableTags = tags;
    }

    /**
     * Subclasses decide which ad sources the placement currently offers.
     */
    public abstract List<AdSource> getAds();
}
