package com.mobile.launcher;

/**
 * Debug shift added to the app's running time (AdConfigProvider.getElapsedTime), kept in the
 * launcher prefs so it lasts across starts.
 */
public class ClockOffset {

    private static final String KEY = "clock_offset";

    public static long getOffset() {
        return LauncherPrefs.getInstance().getLong(KEY);
    }

    public static void setOffset(long offset) {
        LauncherPrefs.getInstance().putLong(KEY, offset);
    }
}
