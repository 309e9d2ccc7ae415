package com.mobile.launcher;

import android.content.Context;

/**
 * Whether newly installed apps get an icon on the home screen (on unless the settings switch
 * turned it off).
 */
public class SessionCommitReceiver {

    private static final String ADD_ICON_PREFERENCE_KEY = "pref_add_icon_to_home";

    public static boolean isEnabled(Context context) {
        return Utilities.getPrefs(context).getBoolean(ADD_ICON_PREFERENCE_KEY, true);
    }

    public static void setEnable(Context context, boolean enable) {
        Utilities.getPrefs(context).edit().putBoolean(ADD_ICON_PREFERENCE_KEY, enable).apply();
    }
}
