package com.mobile.launcher;

/**
 * Icons of sites, videos and bookmarks: kept in an item's media wrapper as "media_icon" / "level1".
 */
public class BookmarkStore {

    /**
     * Sets the icon url; an empty url leaves the wrapper as it is.
     */
    public static void setIcon(MediaWrapper wrapper, String url) {
        if (!ResourceUtil.isEmpty(url)) {
            wrapper.addMediaInfo(new MediaIcon("media_icon", "level1", url));
        }
    }
}
