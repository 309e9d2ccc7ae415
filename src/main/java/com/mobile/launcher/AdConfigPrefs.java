/*
 * Keeps ad settings and launch flags in the app-private SharedPreferences file "ad_config_pref".
 * The number accessors take keys from the caller, while each boolean flag uses one fixed key
 * shared by its setter and getter. When a key is absent, reads fall back to fixed defaults: 0 for
 * numbers, true for the app-outer-ad and first-launch flags, and false for the other flags. Every
 * write goes through apply(), so later reads see it at once while the disk write happens in the
 * background.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.SharedPreferences;

public class AdConfigPrefs extends ConfigPreferences {

    /**
     * Opened once in the constructor; every accessor in this class reads or writes this one file.
     */
    private SharedPreferences sp;


    public AdConfigPrefs(Context context) {
        super(context);
        sp = context.getSharedPreferences("ad_config_pref", Context.MODE_PRIVATE);
    }

    /**
     * 获取long类型
     */
    public long getLongPref(String preKey) {
        // An absent key and a stored 0 both return 0, so callers cannot tell them apart.
        return sp.getLong(preKey, 0);
    }

    /**
     * 写入long类型
     */
    public void putLongPref(String preKey, long preValue) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(preKey, preValue);
        editor.apply();
    }

    /**
     * 获取整型
     */
    public int getIntPref(String preKey) {
        return sp.getInt(preKey, 0);
    }

    /**
     * 写入int类型
     */
    public void putIntPref(String preKey, int preValue) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(preKey, preValue);
        editor.apply();
    }

    /**
     * 获取整型，此方法与getIntPref()一样
     */
    public int getIntPrefAlt(String preKey) {
        // Values written under the same key by putIntPref or putIntPrefAlt are read back here
        // alike, since both use the same file and key space.
        return sp.getInt(preKey, 0);
    }

    /**
     * 写入int类型配置
     */
    public void putIntPrefAlt(String preKey, int preValue) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(preKey, preValue);
        editor.apply();
    }

    /**
     * 获取长整型
     */
    public long getLongPrefAlt(String preKey) {
        return sp.getLong(preKey, 0);
    }

    /**
     * 写入long类型配置
     */
    public void putLongPrefAlt(String preKey, long preValue) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(preKey, preValue);
        editor.apply();
    }

    public void setRecordSubscription(boolean record) {
        sp.edit().putBoolean("KEY_RECORD_SUBSCRIPTION", record).apply();
    }

    /**
     * 应用外广告是否开启，默认开启
     */
    public boolean isAppOuterAdEnabled() {
        return sp.getBoolean("key_app_outer_ad", true);
    }

    /**
     * 此值为true时，自动清理广告开启，否则关闭
     */
    public boolean isAutoCleanAdEnabled() {
        return sp.getBoolean("key_auto_clean_ad", false);
    }

    /**
     * 此值为true时，滑屏广告开启
     */
    public void setSwipeAdEnabled(boolean enable) {
        sp.edit().putBoolean("key_swipe_ad", enable).apply();
    }

    /**
     * 获取标记滑屏开启关闭的key值
     */
    public boolean isSwipeAdEnabled() {
        return sp.getBoolean("key_swipe_ad", false);
    }

    /**
     * 此值为true时，充电广告开启，否则关闭
     */
    public void setChargingAdEnabled(boolean enable) {
        sp.edit().putBoolean("key_charging_ad", enable).apply();
    }

    /**
     * Whether the charging screen was ever switched on or off.
     */
    public boolean hasChargingAdSetting() {
        // Needed because isChargingAdEnabled defaults to false, which hides whether false was
        // stored or the key was never written.
        return sp.contains("key_charging_ad");
    }

    /**
     * 获取标记充电屏开启的关键值
     */
    public boolean isChargingAdEnabled() {
        return sp.getBoolean("key_charging_ad", false);
    }

    /**
     * key设置为true时，开启滑屏引导
     */
    public void setSwipeGuideEnabled(boolean enable) {
        sp.edit().putBoolean("key_swipe_guide", enable).apply();
    }

    /**
     * 是否滑屏引导
     */
    public boolean isSwipeGuideEnabled() {
        return sp.getBoolean("key_swipe_guide", false);
    }

    /**
     * 是否第一次
     */
    public boolean isFirstLauncher() {
        return sp.getBoolean("KEY_FIRST_LAUNCHER", true);
    }

    /**
     * 标记不是第一次
     */
    public void markFirstLauncherDone() {
        // Writes the same key as setFirstLauncher(false); after it, isFirstLauncher returns false
        // until setFirstLauncher(true) is called.
        sp.edit().putBoolean("KEY_FIRST_LAUNCHER", false).apply();
    }

    public void setFirstLauncher(boolean enable) {
        sp.edit().putBoolean("KEY_FIRST_LAUNCHER", enable).apply();
    }
}
