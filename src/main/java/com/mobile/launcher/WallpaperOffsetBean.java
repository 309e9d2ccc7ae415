/*
 * Downloadable item carrying a single long offset, starting at 0, with plain accessors.
 */
package com.mobile.launcher;

public class WallpaperOffsetBean extends BaseDownloadable implements Cloneable {
    private long offset = 0;

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }
}
