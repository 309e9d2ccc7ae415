package com.mobile.launcher;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics batch id, made once on the device and kept.
 */
public class AnalyticsStorage {

    private final SharedPreferences prefs;

    public AnalyticsStorage(ModularApplication app) {
        prefs = app.getSharedPreferences("analytics_pref", Context.MODE_PRIVATE);
    }

    public String getBatch() {
        String batch = prefs.getString("batch", null);
        if (batch == null) {
            batch = String.valueOf(System.currentTimeMillis());
            prefs.edit().putString("batch", batch).commit();
        }
        return batch;
    }

    /** When the current log file was started. */
    public void setCreateTime(long time) {
        prefs.edit().putLong("log_create_time", time).apply();
    }
}
