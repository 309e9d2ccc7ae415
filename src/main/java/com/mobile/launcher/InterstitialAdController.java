package com.mobile.launcher;

/**
 * A full-screen scene: it posts the interstitial messages. A banner or native ad of it is shown
 * in a host screen, which reports here when the ad is drawn (load) and closed (close).
 */
public class InterstitialAdController extends AdBaseController {

    public InterstitialAdController(ModularApplication application, AdEntrance entrance) {
        super(application, entrance);
        msgLoaded = R.id.msg_ad_interstitial_loaded;
        msgFailed = R.id.msg_ad_interstitial_failed;
    }

    public void loadNative() {
        getView();
    }

    public void closeNative() {
        onAdCompleted(null);
    }

    public void loadBanner() {
        loadNative();
    }

    public void closeBanner() {
        closeNative();
    }
}
