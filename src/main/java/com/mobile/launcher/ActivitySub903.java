package com.mobile.launcher;

/**
 * Manifest entry of the theme gallery.
 */
public class ActivitySub903 extends ThemeActivity {
}
