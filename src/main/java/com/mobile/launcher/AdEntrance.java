package com.mobile.launcher;

import java.util.Locale;

/**
 * The places in the app that show an ad or gate a function. The key (the lower-case name) names
 * the scene in messages, configs and counters; the entrance id is the placement id, 600001 on in
 * this order (PlaceJumpActivity opens 600004 and 600005, the two launcher games).
 */
public enum AdEntrance {
    LAUNCHER_SPLASH, LAUNCHER_BACK_HOME, LAUNCHER_SCREEN_0, LAUNCHER_GAME_1, LAUNCHER_GAME_2, LAUNCHER_SCREEN_0_WEB,
    FUNCTION_SWIPE, FUNCTION_CHARGING, FUNCTION_SHORTCUT, FUNCTION_HAND, FUNCTION_DESK_BOOST, FUNCTION_VIDEO_DOWNLOAD,
    FUNCTION_WEATHER_NOTIFY, FUNCTION_SELECT_LAUNCHER_GUIDE, FUNCTION_GIFT, FUNCTION_GIFT_NOTIFY, FUNCTION_RATE,
    FUNCTION_WALLPAPER_NOTIFY,
    THEME_SPLASH, THEME_PREVIEW, THEME_TRIGGER,
    WALLPAPER_SPLASH, WALLPAPER_LIST_1, WALLPAPER_LIST_2, WALLPAPER_UNLOCK, WALLPAPER_PREVIEW, WALLPAPER_SETTING,
    WALLPAPER_TRIGGER, WALLPAPER_GAME,
    CALLER_SPLASH, CALLER_LIST_1, CALLER_LIST_2, CALLER_PREVIEW, CALLER_UNLOCK, CALLER_TRIGGER,
    LOCKER_SPLASH, LOCKER_UNLOCK, LOCKER_TRIGGER, ICON_LAUNCHER,
    CLEAN_MEMORY_COMPLETED, CLEAN_CPU_COMPLETED, CLEAN_BATTERY_COMPLETED, CLEAN_JUNK_COMPLETED,
    CLEAN_MEMORY_COMPLETED_INTERSTITIAL, CLEAN_CPU_COMPLETED_INTERSTITIAL, CLEAN_BATTERY_COMPLETED_INTERSTITIAL,
    CLEAN_JUNK_COMPLETED_INTERSTITIAL,
    BROWSER_SPLASH, BROWSER_WEB_SITE_PAGE, BROWSER_DOWNLOADING, BROWSER_PLAY_VIDEO, BROWSER_VIDEO_BROWSER_SITES,
    BROWSER_TRIGGER,
    SWIPE, SWIPE_CLOSE, APP_INSTALL, APP_INSTALL_DEFER, APP_UNINSTALL, APP_UNINSTALL_DEFER, AUTO_CLEAN,
    AUTO_CLEAN_DEFER, WEATHER, WEATHER_JUMP, CHARGING_SCREEN, APP_OUTER_AD, BACK_GROUND, AUTO_CLICK;

    private int entranceId = 600001 + ordinal();

    public String getKey() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * The entrance with this key, or null for an unknown or null key.
     */
    public static AdEntrance fromKey(String key) {
        for (AdEntrance entrance : values()) {
            if (entrance.getKey().equals(key)) {
                return entrance;
            }
        }
        return null;
    }

    /**
     * This entrance's scene, made on first use by the ad module's scene manager.
     */
    public AdBaseController getScene() {
        return ((AdModule) ModularApplication.getInstance().getSubModule("ad_module")).getSceneManager().getScene(this);
    }

    public AdBaseController getController() {
        return getScene();
    }

    public int getEntranceId() {
        return entranceId;
    }

    public void setEntranceId(int entranceId) {
        this.entranceId = entranceId;
    }
}
