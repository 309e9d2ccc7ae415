package com.mobile.launcher;

import android.view.View;

import java.util.EnumMap;

/**
 * The scene manager: one scene per entrance, made on first use, and the calls on it by entrance
 * (under the several names the screens use).
 */
public class AdSceneHelper {
    private ModularApplication host;
    private AdModule config;
    private final EnumMap<AdEntrance, AdBaseController> scenes = new EnumMap<>(AdEntrance.class);

    public AdSceneHelper(ModularApplication host, AdModule config) {
        this.host = host;
        this.config = config;
    }

    public boolean isReady(AdEntrance adEntranceType) {
        return isReady(adEntranceType, false);
    }

    public boolean isReady(AdEntrance adEntranceType, boolean autoLoad) {
        // Readiness is whatever the scene's applyVisibility reports, with autoLoad passed straight
        // through.
        return adEntranceType.getScene().applyVisibility(autoLoad);
    }

    public AdBaseController asNativeAd(AdEntrance adEntranceType) {
        return (AdBaseController) adEntranceType.getScene();
    }

    public View getAdView(AdEntrance adEntranceType) {
        return adEntranceType.getScene().getView();
    }

    public void recycle(AdEntrance adEntranceType) {
        adEntranceType.getScene().close();
    }

    public boolean isBackgroundShowing() {
        return ((BackgroundInterstitialAdController) AdEntrance.BACK_GROUND.getScene()).showing;
    }

    public boolean showBackground(int entranceId) {
        // The id is recorded before the readiness check so that dismissBackground can match it
        // later.
        AdEntrance.BACK_GROUND.setEntranceId(entranceId);
        return isReady(AdEntrance.BACK_GROUND);
    }

    public void dismissBackground(int curEntranceId) {
        int orgEntranceId = AdEntrance.BACK_GROUND.getEntranceId();
        // Acts only for the caller whose id was recorded by the latest showBackground call, so a
        // stale caller does nothing.
        if (orgEntranceId == curEntranceId) {
            BackgroundInterstitialAdController ad = (BackgroundInterstitialAdController) AdEntrance.BACK_GROUND.getScene();
            ad.launchSubActivity();
        }
    }

    public synchronized AdBaseController getScene(AdEntrance entrance) {
        AdBaseController scene = scenes.get(entrance);
        if (scene == null) {
            scene = createScene(entrance);
            scenes.put(entrance, scene);
        }
        return scene;
    }

    /**
     * The caller preview and unlock ads, the background and the app-outer ads have their own
     * scenes; a full-screen config gives an interstitial scene, a view config a view scene, and a
     * config without ads a function gate.
     */
    private AdBaseController createScene(AdEntrance entrance) {
        AdConfigProvider configs = AdConfigProvider.getInstance();
        if (entrance == AdEntrance.CALLER_PREVIEW) {
            return new PreviewWallpaperAdController(host, entrance);
        } else if (entrance == AdEntrance.CALLER_UNLOCK) {
            return new UnlockAdController(host, entrance);
        } else if (entrance == AdEntrance.BACK_GROUND) {
            return new BackgroundInterstitialAdController(host, entrance);
        } else if (entrance == AdEntrance.APP_OUTER_AD) {
            return new AppOuterAdController(host, entrance);
        } else if (entrance == AdEntrance.WALLPAPER_UNLOCK) {
            return new UnlockAdController(host, entrance);
        } else if (entrance == AdEntrance.WALLPAPER_PREVIEW || entrance == AdEntrance.THEME_PREVIEW) {
            return new PreviewWallpaperAdController(host, entrance);
        } else if (configs.getConfig(entrance).getAds().isEmpty()) {
            return new NoOpAdManager(host, entrance);
        } else if (configs.isFullScreen(entrance)) {
            return new InterstitialAdController(host, entrance);
        }
        return new AdBaseController(host, entrance);
    }

    public AdBaseController getAdScene(AdEntrance entrance) {
        return getScene(entrance);
    }

    public AdBaseController findScene(AdEntrance entrance) {
        return getScene(entrance);
    }

    public AdBaseController getController(AdEntrance entrance) {
        return getScene(entrance);
    }

    /**
     * Starts the scene's load if its limiter allows; false if not.
     */
    public boolean loadScene(AdEntrance entrance) {
        return getScene(entrance).load(false);
    }

    public boolean requestAd(AdEntrance entrance) {
        return loadScene(entrance);
    }

    public boolean requestScene(AdEntrance entrance) {
        return loadScene(entrance);
    }

    public boolean preload(AdEntrance entrance) {
        return loadScene(entrance);
    }

    public boolean preloadScene(AdEntrance entrance) {
        return loadScene(entrance);
    }

    public boolean preloadAd(AdEntrance entrance) {
        return loadScene(entrance);
    }

    public boolean load(AdEntrance entrance) {
        return loadScene(entrance);
    }

    public boolean canShow(AdEntrance entrance) {
        return loadScene(entrance);
    }

    /**
     * Loads the scene the user asked for, past its limiter; the caller shows it when loaded.
     */
    public boolean triggerScene(AdEntrance entrance) {
        return getScene(entrance).load(true);
    }

    public boolean show(AdEntrance entrance) {
        return getScene(entrance).show();
    }

    public boolean showScene(AdEntrance entrance) {
        return show(entrance);
    }

    public View getSceneView(AdEntrance entrance) {
        return getAdView(entrance);
    }

    public View getView(AdEntrance entrance) {
        return getAdView(entrance);
    }

    public void releaseScene(AdEntrance entrance) {
        recycle(entrance);
    }

    public void destroyScene(AdEntrance entrance) {
        recycle(entrance);
    }

    public void destroyAd(AdEntrance entrance) {
        recycle(entrance);
    }

    public void release(AdEntrance entrance) {
        recycle(entrance);
    }

    public void releaseAd(AdEntrance entrance) {
        recycle(entrance);
    }

    /**
     * The config of a function entrance (its switch and limits).
     */
    public WeightedAdConfig getFunction(AdEntrance entrance) {
        return getScene(entrance).getConfig();
    }
}
