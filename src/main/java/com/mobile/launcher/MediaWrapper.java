/*
 * Stores MediaIcon entries in a HashMap, each under a key made of the type name, a colon and the
 * content name. addMediaInfo accepts only icons with at least one non-empty poster field and logs
 * a warning otherwise. Lookups rebuild the same key. getMediaInfoByCandidates chooses between two
 * content names depending on whether NetworkInfoHelper reports Wi-Fi.
 */
package com.mobile.launcher;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MediaWrapper implements Serializable
{
    public static final String TAG;
    private Map<String, Object> mediaInfoMap;
    
    static {
        TAG = "tw";
    }
    
    public MediaWrapper() {
        this.mediaInfoMap = new HashMap<String, Object>();
    }
    
    /**
     * For example, type "video" and name "hd" give "video:hd". A null part becomes the text "null"
     * through string concatenation.
     */
    private String buildKey(final String typeName, final String mediaContentName) {
        return typeName + ":" + mediaContentName;
    }
    
    public void addMediaInfo(final MediaIcon mediaIcon) {
        if (mediaIcon == null || !this.isValid(mediaIcon)) {
            LogUtil.logWarning(MediaWrapper.TAG, "MediaInfo is null or invalid!!!");
            return;
        }
        final String key = this.buildKey(mediaIcon.getTypeName(), mediaIcon.getMediaContentName());
        // An icon with an existing key replaces the earlier one.
        this.mediaInfoMap.put(key, mediaIcon);
    }
    
    public void addAll(final MediaWrapper wrapper) {
        // Copies the other wrapper's entries; on duplicate keys the other wrapper's icons win. A
        // null wrapper throws NullPointerException.
        this.mediaInfoMap.putAll(wrapper.mediaInfoMap);
    }
    
    public MediaIcon getMediaInfo(final String typeName, final String mediaContentName) {
        final String key = this.buildKey(typeName, mediaContentName);
        return (MediaIcon)this.mediaInfoMap.get(key);
    }
    
    public MediaIcon getMediaInfoByCandidates(final String typeName, final String[] candidateNames) {
        String key;
        // With two or more names, index 0 is used on Wi-Fi and index 1 otherwise, and any further
        // names are ignored. With exactly one name, it is used on any network. A null or empty
        // array returns null.
        if (candidateNames != null && candidateNames.length >= 2) {
            if (NetworkInfoHelper.isWifi()) {
                key = this.buildKey(typeName, candidateNames[0]);
            }
            else {
                key = this.buildKey(typeName, candidateNames[1]);
            }
        }
        else {
            if (candidateNames == null || candidateNames.length != 1) {
                return null;
            }
            key = this.buildKey(typeName, candidateNames[0]);
        }
        return (MediaIcon)this.mediaInfoMap.get(key);
    }
    
    /**
     * mediaInfo must not be null, because getPoster is called on it; addMediaInfo checks for null
     * before calling this.
     */
    public boolean isValid(final MediaIcon mediaInfo) {
        final String p = mediaInfo.getPoster();
        final String aPoster = mediaInfo.getAPoster();
        final String nPoster = mediaInfo.getNPoster();
        return !ResourceUtil.isEmpty(p) || !ResourceUtil.isEmpty(aPoster) || !ResourceUtil.isEmpty(nPoster);
    }
    
    @Override
    public String toString() {
        return "MediaWrapperInfo{mediaInfoMap=" + this.mediaInfoMap + '}';
    }
}
