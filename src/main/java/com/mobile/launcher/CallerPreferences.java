/*
 * Keeps caller settings in the private 'app_config_pref' preferences file: the on/off switch, the
 * applied flag, the current and recent item ids, the cached theme config with its version, and
 * one-time flags. The key for the cached config starts with the app version name read in the
 * constructor. After an update, the old cache is therefore not found and getCallerConfig returns
 * an empty string. Writes use apply, so they finish asynchronously but later reads in this process
 * already see them.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.util.ArrayList;

public class CallerPreferences extends BasePrefs {

    private static final String APP_CONFIG_PREF = "app_config_pref";
    private static final String CUR_CALLER_ITEM_PREF = "CUR_CALLER_ITEM_PREF";
    private static final String LIST = "LIST";
    private static final String CALLER_POWER_SWITCH = "CALLER_POWER_SWITCH";
    private static final String SHARE_PREF_KEY_CALLER_CONFIG = "SHARE_PREF_KEY_CALLER_CONFIG";

    private static final String SHARE_PREF_KEY_CALLER_THEME_LIST_VERSION = "SHARE_PREF_KEY_CALLER_THEME_LIST_VERSION";

    private static final String KEY_RECORD_FIRST_START = "KEY_RECORD_FIRST_START";

    private static final String KEY_RECORD_TRY_REQUEST = "KEY_RECORD_TRY_REQUEST";

    private static final String KEY_CALLER_APPLIED = "KEY_CALLER_APPLIED";

    /**
     * Used as the key prefix only if the package lookup fails.
     */
    private String appVersion = "1.00.00.00";


    private SharedPreferences prefs;


    public CallerPreferences(Context context) {
        super(context);
        prefs = context.getSharedPreferences(APP_CONFIG_PREF, Context.MODE_PRIVATE);
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void enableCallerPower() {
        prefs.edit().putBoolean(CALLER_POWER_SWITCH, true).apply();
    }

    public void disableCallerPower() {
        prefs.edit().putBoolean(CALLER_POWER_SWITCH, false).apply();
    }

    public boolean isCallerPowerOn() {
        // Defaults to off, so CallStateListener ignores calls until the switch is turned on.
        return prefs.getBoolean(CALLER_POWER_SWITCH, false);
    }

    public void setCallerPower(boolean value) {
        if (value) {
            enableCallerPower();
        } else {
            disableCallerPower();
        }

    }

    /**
     * Whether a theme has been applied; applying one also turns the caller show on.
     */
    public boolean isCallerApplied() {
        return prefs.getBoolean(KEY_CALLER_APPLIED, false);
    }

    public void setCallerApplied(boolean applied) {
        prefs.edit().putBoolean(KEY_CALLER_APPLIED, applied).apply();
        if (applied) {
            enableCallerPower();
        }
    }

    public void setCurrentCallerItem(int fakeRingId) {
        prefs.edit().putInt(CUR_CALLER_ITEM_PREF, fakeRingId).apply();
    }

    public int getCurrentCallerItem() {
        return prefs.getInt(CUR_CALLER_ITEM_PREF, 0);
    }

    public void addRecentItem(int fakeRingId) {
        // Gson yields null when nothing is stored, which this check handles. Each call appends,
        // even if the id is already in the list.
        ArrayList<Integer> list = getRecentItems();
        if (list == null) {
            list = new ArrayList<Integer>();
        }
        list.add(fakeRingId);
        String json = new Gson().toJson(list);
        prefs.edit().putString(LIST, json).apply();
    }

    public ArrayList<Integer> getRecentItems() {
        String json = prefs.getString(LIST, "");
        // The token supplies the ArrayList<Integer> type, so Gson builds Integers instead of
        // Doubles.
        return new Gson().fromJson(json, new IntegerListTypeToken(this).getType());
    }

    public boolean isFirstStart() {
        // Returns true only on the very first call and sets the flag as it does so; every later
        // call returns false.
        if (!prefs.getBoolean(KEY_RECORD_FIRST_START, false)) {
            prefs.edit().putBoolean(KEY_RECORD_FIRST_START, true).apply();
            return true;
        }
        return false;
    }

    public void setCallerConfig(String s) {
        prefs.edit().putString(appVersion + SHARE_PREF_KEY_CALLER_CONFIG, s).apply();
    }

    public String getCallerConfig() {
        return prefs.getString(appVersion + SHARE_PREF_KEY_CALLER_CONFIG, "");
    }

    public void setThemeListVersion(String version) {
        // An empty version is ignored, so the last stored version is kept.
        if (!version.isEmpty())
            prefs.edit().putString(SHARE_PREF_KEY_CALLER_THEME_LIST_VERSION, version).apply();
    }

    public  void setTryRequest(){
        prefs.edit().putBoolean(KEY_RECORD_TRY_REQUEST, true).apply();
    }

    public boolean isTryRequest(){
        return prefs.getBoolean(KEY_RECORD_TRY_REQUEST,false);
    }

    public static final String COUNT_OPEN_PREVIEW_PAGE="COUNT_OPEN_PREVIEW_PAGE";

    /**
     * Returns the count before incrementing and stops incrementing at 3, so successive calls
     * return 0, 1, 2, 3, 3 and so on.
     */
    public int  getAndIncrementPreviewCount() {
        int val = prefs.getInt(COUNT_OPEN_PREVIEW_PAGE, 0);
        if(val<3){
            prefs.edit().putInt(COUNT_OPEN_PREVIEW_PAGE, val + 1).apply();
        }
        return val;
    }

}
