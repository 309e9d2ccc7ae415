/*
 * Stores wallpaper and theme settings in the private WALLPAPER_PREF shared preferences, writing
 * with apply so disk writes happen in the background. Lists go through Gson as JSON strings and
 * come back through type tokens. Per-wallpaper offset, gyro and dt values use a fixed key prefix
 * followed by the wallpaper id. Setting the current wallpaper id also saves the old one as the
 * last id.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class WallpaperPrefs extends ConfigPreferences {

    private SharedPreferences prefs;

    private static final String SHARE_PREF_KEY_WALLPAPER_CONFIG = "SHARE_PREF_KEY_WALLPAPER_CONFIG";
    private static final String SHARE_PREF_KEY_THEME_CONFIG = "SHARE_PREF_KEY_THEME_CONFIG";


    public WallpaperPrefs(Context context) {
        super(context);
        prefs = context.getSharedPreferences("WALLPAPER_PREF", Context.MODE_PRIVATE);
    }

    public void setWallpaperConfig(String config) {
        prefs.edit().putString(SHARE_PREF_KEY_WALLPAPER_CONFIG, config).apply();
    }

    public void setThemeConfig(String config) {
        prefs.edit().putString(SHARE_PREF_KEY_THEME_CONFIG, config).apply();
    }

    public String getWallpaperConfig() {
        // An empty string means no config was saved.
        return prefs.getString(SHARE_PREF_KEY_WALLPAPER_CONFIG, "");
    }

    public String getThemeConfig() {
        return prefs.getString(SHARE_PREF_KEY_THEME_CONFIG, "");
    }

    private static final String KEY_AF_CURRENT_WALLPAPER_DATA = "key_af_current_wp_data";//保存当前壁纸的信息

    public void saveCurrentWallpapers(ArrayList<String> list) {
        String jsonStr = new Gson().toJson(list);
        prefs.edit().putString(KEY_AF_CURRENT_WALLPAPER_DATA, jsonStr).apply();
    }

    public ArrayList<String> getCurrentWallpapers() {
        // A missing value is read as an empty string, which Gson turns into null, so callers must
        // handle a null list.
        String jsonStr = prefs.getString(KEY_AF_CURRENT_WALLPAPER_DATA, "");
        Type type = new WallpaperListTypeToken(this).getType();
        return new Gson().fromJson(jsonStr, type);
    }

    private static final String KEY_AF_CURRENT_WALLPAPER_ID = "key_af_current_wp_id";//保存当前的壁纸id
    private static final String KEY_AF_LAST_WALLPAPER_ID = "KEY_AF_LAST_WP_ID";//保存上一个壁纸的id
    private static final String KEY_AF_CURRENT_WALLPAPER_OFFSET = "key_af_current_wp_oft_";//保存壁纸滑动幅度
    private static final String KEY_AF_CURRENT_WALLPAPER_GYRO = "key_af_current_wp_gyo_";

    private static final String KEY_AF_CURRENT_WALLPAPER_DT = "key_af_current_wp_dt_";

    public void setCurrentWallpaperId(long id) {
        // The old current id is read first and stored as the last id in the same edit; e.g.
        // current 7, set 9 gives last 7 and current 9, and setting 9 again gives last 9.
        prefs.edit().putLong(KEY_AF_LAST_WALLPAPER_ID, getCurrentWallpaperId()).putLong(KEY_AF_CURRENT_WALLPAPER_ID, id).apply();
    }

    public void setWallpaperOffset(long wallpaperId, int percent) {
        // The key is the prefix plus the id, e.g. id 12 gives key_af_current_wp_oft_12.
        prefs.edit().putInt(KEY_AF_CURRENT_WALLPAPER_OFFSET + wallpaperId, percent).apply();
    }

    public void setWallpaperGyro(long wallpaperId, float value) {
        prefs.edit().putFloat(KEY_AF_CURRENT_WALLPAPER_GYRO + wallpaperId, value).apply();
    }

    public void setWallpaperDt(long wallpaperId, float value) {
        prefs.edit().putFloat(KEY_AF_CURRENT_WALLPAPER_DT + wallpaperId, value).apply();
    }

    public int getWallpaperOffset(long wallpaperId) {
        // Defaults to 20 when no offset was stored for this id.
        return prefs.getInt(KEY_AF_CURRENT_WALLPAPER_OFFSET + wallpaperId, 20);
    }

    public float getWallpaperGyro(long wallpaperId) {
        // Defaults to 0.8 when no gyro value was stored.
        return prefs.getFloat(KEY_AF_CURRENT_WALLPAPER_GYRO + wallpaperId, 0.8f);
    }

    public long getCurrentWallpaperId() {
        return prefs.getLong(KEY_AF_CURRENT_WALLPAPER_ID, 0);
    }

    public long getLastWallpaperId() {
        // Stays 0 until the current id has been set at least twice, since the first set copies the
        // default 0.
        return prefs.getLong(KEY_AF_LAST_WALLPAPER_ID, 0);
    }

    private static final String SHARE_PREF_KEY_CALLER_THEME_LIST_VERSION = "SHARE_PREF_KEY_CALLER_THEME_LIST_VERSION";

    public void setCallerThemeListVersion(String version) {
        // An empty version is ignored and the stored one kept; version must not be null.
        if (!version.isEmpty()) {
            prefs.edit().putString(SHARE_PREF_KEY_CALLER_THEME_LIST_VERSION, version).apply();
        }
    }

    public void addThemeId(int themeId) {
        // Starts a new list when none is stored; duplicate ids are appended again.
        ArrayList<Integer> themeIds = getThemeIds();
        if (themeIds == null) {
            themeIds = new ArrayList<>();
        }
        themeIds.add(themeId);
        String themesJson = new Gson().toJson(themeIds);
        prefs.edit().putString("THEME_LIST", themesJson).apply();
    }

    public ArrayList<Integer> getThemeIds() {
        // Returns null when no list has been stored.
        String themesJson = prefs.getString("THEME_LIST", "");
        Type type = new ThemeIdListTypeToken(this).getType();
        return new Gson().fromJson(themesJson, type);
    }

    public void setMainSubDone() {
        // This class only ever sets the flag; nothing here clears it.
        prefs.edit().putBoolean("MAIN_SUB_DONE", true).apply();
    }

    public boolean isMainSubDone() {
        return prefs.getBoolean("MAIN_SUB_DONE", false);
    }


    public void setRecordTryRequest() {
        prefs.edit().putBoolean("KEY_RECORD_TRY_REQUEST", true).apply();
    }

    public boolean isRecordTryRequest() {
        return prefs.getBoolean("KEY_RECORD_TRY_REQUEST", false);
    }

    public boolean checkWallpaperFirstStart() {
        // Returns true on the first call for this store and records it, so every later call
        // returns false.
        boolean isFirstStart = prefs.getBoolean("KEY_RECORD_WALLPAPER_FIRST_START", false);
        if (!isFirstStart) {
            prefs.edit().putBoolean("KEY_RECORD_WALLPAPER_FIRST_START", true).apply();
            return true;
        }
        return false;
    }

    public boolean checkThemeFirstStart() {
        // Same first-call check with a separate flag, so wallpaper and theme firsts are tracked
        // independently.
        boolean isFirstStart = prefs.getBoolean("KEY_RECORD_THEME_FIRST_START", false);
        if (!isFirstStart) {
            prefs.edit().putBoolean("KEY_RECORD_THEME_FIRST_START", true).apply();
            return true;
        }
        return false;
    }

    /**
     * Whether the new-item dot on the SVIP tab has been shown once.
     */
    public boolean isSvipDotShown() {
        return prefs.getBoolean("KEY_SVIP_DOT_SHOWN", false);
    }

    public void markSvipDotShown() {
        prefs.edit().putBoolean("KEY_SVIP_DOT_SHOWN", true).apply();
    }

    /**
     * Returns 1 for a wallpaper that has no stored depth.
     */
    public float getWallpaperDt(long wallpaperId) {
        return prefs.getFloat(KEY_AF_CURRENT_WALLPAPER_DT + wallpaperId, 1f);
    }

}
