package com.mobile.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Version checks and the launcher's preference file.
 */
public final class Utilities {

    public static final boolean ATLEAST_OREO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    /**
     * The same file LauncherPrefs uses, so the settings screen and the rest of the app share one
     * store.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("launcher_pref", Context.MODE_PRIVATE);
    }
}
