package com.mobile.launcher;

/**
 * Adds no members; all behavior comes from WallpaperGiftActivity under this class name.
 */
public class ActivitySub906 extends WallpaperGiftActivity {
}
