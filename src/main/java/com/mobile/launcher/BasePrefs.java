package com.mobile.launcher;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application's own preferences: the device id made on first start and the tutorial flags.
 */
public class BasePrefs {

    protected Context context;
    private final SharedPreferences basePrefs;

    public BasePrefs(Context context) {
        this.context = context;
        this.basePrefs = context.getSharedPreferences("base_pref", Context.MODE_PRIVATE);
    }

    public String getDeviceId() {
        return basePrefs.getString("device_id", null);
    }

    public void saveDeviceId(String deviceId) {
        basePrefs.edit().putString("device_id", deviceId).commit();
    }

    public SharedPreferences getTutorialPrefs() {
        return context.getSharedPreferences("tutorial_pref", Context.MODE_PRIVATE);
    }
}
