package com.mobile.launcher;

/**
 * Adds no members; all behavior comes from WallpaperActivity2 under this class name.
 */
public class ActivitySub905 extends WallpaperActivity2 {
}
