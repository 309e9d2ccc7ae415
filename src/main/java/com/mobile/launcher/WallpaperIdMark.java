/*
 * Task mark that carries one wallpaper id, fixed at construction.
 */
package com.mobile.launcher;

public class WallpaperIdMark extends TaskMark {
    private long wallpaperId;

    public WallpaperIdMark(long wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public long getWallpaperId() {
        return wallpaperId;
    }
}
