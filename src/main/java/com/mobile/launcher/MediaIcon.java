package com.mobile.launcher;

import java.io.Serializable;

/**
 * One image of an item (its type and size name, e.g. "media_icon" / "level1") and its url.
 */
public class MediaIcon implements Serializable {

    private final String typeName;
    private final String mediaContentName;
    private final String url;

    public MediaIcon(String typeName, String mediaContentName, String url) {
        this.typeName = typeName;
        this.mediaContentName = mediaContentName;
        this.url = url;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getMediaContentName() {
        return mediaContentName;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return url;
    }

    public String getPoster() {
        return url;
    }

    /** No animated poster is kept. */
    public String getAPoster() {
        return null;
    }

    /** No night poster is kept. */
    public String getNPoster() {
        return null;
    }

    @Override
    public String toString() {
        return typeName + ":" + mediaContentName + "=" + url;
    }
}
