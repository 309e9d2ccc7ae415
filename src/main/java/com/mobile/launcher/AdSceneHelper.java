package com.mobile.launcher;

import android.view.View;

public class AdSceneHelper {
    private ModularApplication host;
    private AdModule config;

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
        return ((BackgroundInterstitialAdController) AdEntrance.BACK_GROUND.getScene()).destroyAd();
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
}
