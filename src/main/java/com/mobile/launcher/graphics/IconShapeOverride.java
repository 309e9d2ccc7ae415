package com.mobile.launcher.graphics;

import android.content.Context;

import com.mobile.launcher.Utilities;

/**
 * The icon shape chosen in settings: a mask path from array e, "" for the system default.
 */
public class IconShapeOverride {

    private static final String KEY_PREFERENCE = "pref_override_icon_shape";

    /**
     * Shapes apply to adaptive icons, which exist from Oreo on.
     */
    public static boolean isSupported(Context context) {
        return Utilities.ATLEAST_OREO;
    }

    public static String getAppliedValue(Context context) {
        return Utilities.getPrefs(context).getString(KEY_PREFERENCE, "");
    }

    public static void onPreferenceChange(Context context, String newValue) {
        Utilities.getPrefs(context).edit().putString(KEY_PREFERENCE, newValue).apply();
    }
}
