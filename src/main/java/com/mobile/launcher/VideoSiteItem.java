/*
 * Serializable description of one video site: name, url, description, enabled flag, a source type
 * and a map of script entries keyed by type. equals and hashCode identify sites by url, while
 * getId reports the numeric site id. Two entries with different ids but the same url therefore
 * count as equal.
 */
package com.mobile.launcher;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class VideoSiteItem implements Identifiable, MediaWrapperHolder, Serializable {

    /**
     * These are the values for sourceType; a new item holds 0, which is neither.
     */
    public static byte SOURCE_TYPE_NATIVE = 0x01;
    public static byte SOURCE_TYPE_JS = 0x02;
    public static String JS_DIR = "js";
    public static String HOME_SITE_NAME = "home";

    private String name;
    private long siteId;
    private String url;
    private String description;

    private boolean enabled;
    private byte sourceType;
    private Map<String, UrlItemInfo> javascriptMap = new HashMap<>();
    /**
     * Each site owns its own wrapper, created together with the site.
     */
    private MediaWrapper mediaWrapper = new MediaWrapper();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte getSourceType() {
        return sourceType;
    }

    public void setSourceType(byte sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public long getId() {
        return this.siteId;
    }

    public void setSiteId(long siteId) {
        this.siteId = (int) siteId;
    }

    @Override
    public MediaWrapper getMediaWrapper() {
        return mediaWrapper;
    }

    @Override
    public String toString() {
        return "VideoSiteItem{" +
                ", name='" + name + '\'' +
                ", siteId=" + siteId +
                ", url='" + url + '\'' +
                ", sourceType=" + sourceType +
                ", javascriptMap=" + javascriptMap +
                ", mediaWrapper=" + mediaWrapper +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VideoSiteItem that = (VideoSiteItem) o;
        // Objects.equals makes two null urls equal, which matches hashCode giving 0 for a null
        // url.
        return Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return url != null ? url.hashCode() : 0;
    }

    /**
     * Returns the live map, so changes made through it alter this site.
     */
    public Map<String, UrlItemInfo> getJavascriptMap() {
        return javascriptMap;
    }

    public void setJavascriptMap(Map<String, UrlItemInfo> javascriptMap) {
        // Copies the entries, so later changes to the caller's map do not reach this site. A null
        // argument throws NullPointerException.
        this.javascriptMap = new HashMap<>(javascriptMap);
    }

    public UrlItemInfo getJavascript(String type) {
        // Returns null when no entry is stored for the type.
        return this.javascriptMap.get(type);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
