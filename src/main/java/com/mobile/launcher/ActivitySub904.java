package com.mobile.launcher;

/**
 * Adds no members; all behavior comes from WallpaperActivity under this class name.
 */
public class ActivitySub904 extends WallpaperActivity {
}
