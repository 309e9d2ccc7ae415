/*
 * Holds one set of runtime settings behind plain accessors: download settings, separate video and
 * audio ad holders, a detailed weather config, a string extras map and an enabled flag. reset
 * returns everything to its starting state except config, which it leaves as set.
 */
package com.mobile.launcher;

import java.util.HashMap;
import java.util.Map;

public class ConfigHolder {

    private DownloadSettings downloadSettings;
    private AdHolder videoSettings;
    private AdHolder audioSettings;
    private DetailedWeather config;
    /**
     * Created with the object and never replaced, so clearExtras only empties it. putExtra on an
     * existing key overwrites the value, and getExtra gives null for an unknown key.
     */
    private Map<String, String> extras = new HashMap<>();
    private boolean enabled = true;

    public void reset() {
        clearExtras();

        downloadSettings = null;
        videoSettings = null;
        audioSettings = null;
        enabled = true;
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public void putExtra(String key, String extra) {
        extras.put(key, extra);
    }

    public void clearExtras() {
        if (extras != null) {
            extras.clear();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public DownloadSettings getDownloadSettings() {
        return downloadSettings;
    }

    public void setDownloadSettings(DownloadSettings downloadSettings) {
        this.downloadSettings = downloadSettings;
    }

    public AdHolder getVideoSettings() {
        return videoSettings;
    }

    public void setVideoSettings(AdHolder videoSettings) {
        this.videoSettings = videoSettings;
    }

    public AdHolder getAudioSettings() {
        return audioSettings;
    }

    public void setAudioSettings(AdHolder audioSettings) {
        this.audioSettings = audioSettings;
    }

    public DetailedWeather getConfig() {
        return config;
    }

    public void setConfig(DetailedWeather config) {
        this.config = config;
    }
}
