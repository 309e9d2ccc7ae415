package com.mobile.launcher;

/**
 * Manifest entry of the theme splash (a desktop entry of the launcher).
 */
public class ActivitySub901 extends ThemeSplashActivity {
}
