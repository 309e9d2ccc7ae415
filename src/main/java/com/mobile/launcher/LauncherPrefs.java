package com.mobile.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The launcher's shared preference file ("launcher_pref"), reachable from anywhere once the
 * application exists.
 */
public class LauncherPrefs {

    private static LauncherPrefs instance;

    private final Context context;
    private final SharedPreferences prefs;

    private LauncherPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("launcher_pref", Context.MODE_PRIVATE);
    }

    public static synchronized LauncherPrefs getInstance() {
        if (instance == null || instance.context != ModularApplication.getInstance()) {
            instance = new LauncherPrefs(ModularApplication.getInstance());
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getFlag(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean isFlag(String key) {
        return getFlag(key);
    }

    public void setFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    public Set<String> getStringSet(String key) {
        return new HashSet<String>(prefs.getStringSet(key, new HashSet<String>()));
    }

    public void putStringSet(String key, Set<String> values) {
        prefs.edit().putStringSet(key, values).apply();
    }
}
