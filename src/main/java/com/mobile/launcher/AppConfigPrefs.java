/*
 * Stores launcher settings in a private SharedPreferences file named app_config_pref: three
 * boolean flags about the weather and wall widgets and two timestamps for weather requests and
 * weather tips. Each getter returns false or 0 when its key was never written. Each setter writes
 * with commit(), so the value is on disk before the setter returns.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfigPrefs extends ConfigPreferences {
    private SharedPreferences prefs;
    public AppConfigPrefs(Context context) {
        super(context);
        prefs = context.getSharedPreferences("app_config_pref", Context.MODE_PRIVATE);
    }

    public boolean isAddWeatherWidget() {
        return prefs.getBoolean("app_add_weather_w", false);
    }

    public void setAddWeatherWidget(boolean enable) {
        prefs.edit().putBoolean("app_add_weather_w", enable).commit();
    }

    public boolean isWallWidget() {
        return prefs.getBoolean("app_wall_w", false);
    }

    public void setWallWidget(boolean enable) {
        prefs.edit().putBoolean("app_wall_w", enable).commit();
    }

    public boolean isWeatherFirstAdd() {
        return prefs.getBoolean("app_weather_w_f_add", false);
    }

    public void setWeatherFirstAdd(boolean enable) {
        prefs.edit().putBoolean("app_weather_w_f_add", enable).commit();
    }


    public long getWeatherRequestTime() {
        return prefs.getLong("app_weather_request", 0);
    }

    public void setWeatherRequestTime(long time) {
        prefs.edit().putLong("app_weather_request", time).commit();
    }

    /**
     * Weather has been fetched, so the clock widget has something to show.
     */
    public boolean hasWeatherUpdate() {
        // The default of 0 means no request time was ever saved, and writing 0 back makes this
        // false again.
        return getWeatherRequestTime() > 0;
    }

    public long getWeatherTipTime() {
        return prefs.getLong("app_weather_tip", 0);
    }

    public void setWeatherTipTime(long time) {
        prefs.edit().putLong("app_weather_tip", time).commit();
    }
}
