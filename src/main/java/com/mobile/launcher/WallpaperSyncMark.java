/*
 * Task mark subtype whose constructor only calls the superclass.
 */
package com.mobile.launcher;

public class WallpaperSyncMark extends TaskMark {
    public WallpaperSyncMark() {
        super();
    }
}
