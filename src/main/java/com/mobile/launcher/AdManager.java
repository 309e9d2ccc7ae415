/*
 * Hands out one frequency-limiter object per ad entrance, creating it lazily and caching it for
 * the life of the manager. getAdForPlacement picks a limiter class for the entrance. getOrCreate
 * then looks that class up in a shared map keyed by class name plus entrance key. When no entry
 * exists, createInstance builds one with the stored application and placement. Repeated requests
 * for the same entrance therefore return the same limiter, so any state it keeps carries over
 * between calls.
 */
package com.mobile.launcher;

import java.util.HashMap;

public class AdManager {

    private ModularApplication context;
    private AdModule placement;
    /**
     * Cache of created limiters keyed by class name concatenated with entrance key; entries are
     * only added, never removed, in this class.
     */
    private HashMap<String, Object> instances;

    public AdManager(ModularApplication context, AdModule placement) {
        this.context = context;
        this.placement = placement;
        this.instances = new HashMap<>();
    }

    /**
     * The method lock on this manager and the inner lock on the Class object are both held while
     * creating, so two threads cannot build two limiters for one key. If createInstance returns
     * null for an unlisted class, that null is stored and get still yields null, so creation is
     * tried again on the next call.
     */
    private synchronized <T> T getOrCreate(Class<T> clazz, String key) {
        // For example, a DailyAdFrequencyLimiter and a NoIntervalAdLimiter requested with the same
        // entrance key get different names and separate instances.
        String keyName = clazz.getName() + key;
        Object instance = instances.get(keyName);
        if (instance == null) {
            synchronized (clazz) {
                instance = instances.get(keyName);
                if (instance == null) {
                    instance = createInstance(clazz, key);
                    instances.put(keyName, instance);
                }
            }
        }
        // Unchecked cast; it holds because createInstance builds exactly the class it was asked
        // for.
        return (T) instance;
    }

    private <T> T createInstance(Class<T> clazz, String key) {
        if (clazz == AbstractIntervalAdLimiter.class) {
            return (T) new AbstractIntervalAdLimiter(context, placement, key);
        } else if (clazz == NoIntervalStrictAdLimiter.class) {
            return (T) new NoIntervalStrictAdLimiter(context, placement, key);
        } else if (clazz == BaseAdLimiter.class) {
            return (T) new BaseAdLimiter(context, placement, key);
        } else if (clazz == RecordingAdLimiter.class) {
            return (T) new RecordingAdLimiter(context, placement, key);
        } else if (clazz == DailyAdFrequencyLimiter.class) {
            return (T) new DailyAdFrequencyLimiter(context, placement, key);
        } else if (clazz == BannerAdLimiter.class) {
            return (T) new BannerAdLimiter(context, placement, key);
        } else if (clazz == InterstitialAdLimiter.class) {
            return (T) new InterstitialAdLimiter(context, placement, key);
        } else if (clazz == NativeAdLimiter.class) {
            return (T) new NativeAdLimiter(context, placement, key);
        } else if (clazz == NoIntervalAdLimiter.class) {
            return (T) new NoIntervalAdLimiter(context, placement, key);
        }
        return null;
    }

    /**
     * Entrances that share a limiter class get separate instances only when their getKey values
     * differ, since the key is part of the cache name.
     */
    public AdFrequencyLimiter getAdForPlacement(AdEntrance entrance) {
        switch (entrance) {
            case FUNCTION_SWIPE:
            case FUNCTION_CHARGING:
            case FUNCTION_SHORTCUT:
            case FUNCTION_HAND:
            case FUNCTION_DESK_BOOST:
            case FUNCTION_VIDEO_DOWNLOAD:
            case FUNCTION_WEATHER_NOTIFY:
            case FUNCTION_SELECT_LAUNCHER_GUIDE:
            case FUNCTION_GIFT:
            case FUNCTION_GIFT_NOTIFY:
                return getOrCreate(DailyAdFrequencyLimiter.class, entrance.getKey());

            case FUNCTION_RATE:
                return getOrCreate(NoIntervalAdLimiter.class, entrance.getKey());

            case FUNCTION_WALLPAPER_NOTIFY:
                return getOrCreate(NoIntervalStrictAdLimiter.class, entrance.getKey());

            case LAUNCHER_SPLASH:
            case LAUNCHER_BACK_HOME:
            case LAUNCHER_SCREEN_0:
            case LAUNCHER_GAME_1:
            case LAUNCHER_GAME_2:
            case LAUNCHER_SCREEN_0_WEB:
            case THEME_SPLASH:
            case THEME_PREVIEW:
            case THEME_TRIGGER:
            case WALLPAPER_SPLASH:
            case WALLPAPER_LIST_1:
            case WALLPAPER_LIST_2:
            case WALLPAPER_UNLOCK:
            case WALLPAPER_PREVIEW:
            case WALLPAPER_SETTING:
            case WALLPAPER_TRIGGER:
            case WALLPAPER_GAME:
            case CALLER_SPLASH:
            case CALLER_LIST_1:
            case CALLER_LIST_2:
            case CALLER_PREVIEW:
            case CALLER_UNLOCK:
            case CALLER_TRIGGER:
            case LOCKER_SPLASH:
            case LOCKER_UNLOCK:
            case LOCKER_TRIGGER:
            case ICON_LAUNCHER:
            case CLEAN_MEMORY_COMPLETED:
            case CLEAN_CPU_COMPLETED:
            case CLEAN_BATTERY_COMPLETED:
            case CLEAN_JUNK_COMPLETED:
            case CLEAN_MEMORY_COMPLETED_INTERSTITIAL:
            case CLEAN_CPU_COMPLETED_INTERSTITIAL:
            case CLEAN_BATTERY_COMPLETED_INTERSTITIAL:
            case CLEAN_JUNK_COMPLETED_INTERSTITIAL:
            case BROWSER_SPLASH:
            case BROWSER_WEB_SITE_PAGE:
            case BROWSER_DOWNLOADING:
            case BROWSER_PLAY_VIDEO:
            case BROWSER_VIDEO_BROWSER_SITES:
            case BROWSER_TRIGGER:
                return getOrCreate(AbstractIntervalAdLimiter.class, entrance.getKey());

            case SWIPE:
            case APP_INSTALL:
            case APP_UNINSTALL:
            case AUTO_CLEAN:
            case WEATHER:
            case WEATHER_JUMP:
                return getOrCreate(BaseAdLimiter.class, entrance.getKey());

            case CHARGING_SCREEN:
                return getOrCreate(NativeAdLimiter.class, entrance.getKey());

            case SWIPE_CLOSE:
            case APP_INSTALL_DEFER:
            case APP_UNINSTALL_DEFER:
            case AUTO_CLEAN_DEFER:
                return getOrCreate(BannerAdLimiter.class, entrance.getKey());

            case APP_OUTER_AD:
            case BACK_GROUND:
                return getOrCreate(RecordingAdLimiter.class, entrance.getKey());

            case AUTO_CLICK:
                return getOrCreate(InterstitialAdLimiter.class, entrance.getKey());

            // Entrances not listed above get null, so callers must check the result before use; a
            // null entrance throws NullPointerException at the switch.
            default:
                return null;
        }
    }

}
