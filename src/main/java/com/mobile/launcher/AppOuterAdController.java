package com.mobile.launcher;

/**
 * The full-screen ad shown outside the app; it loads only while the app-outer ad setting is on.
 */
public class AppOuterAdController extends InterstitialAdController {

    public AppOuterAdController(ModularApplication application, AdEntrance entrance) {
        super(application, entrance);
    }

    @Override
    public boolean load(boolean force) {
        AdModule module = (AdModule) app.getSubModule("ad_module");
        return module.getAdComponents().getAdConfigPrefs().isAppOuterAdEnabled() && super.load(force);
    }

    public void loadNativeAd() {
        loadNative();
    }

    public void closeNativeAd() {
        closeNative();
    }

    public void loadBannerAd() {
        loadBanner();
    }

    public void closeBannerAd() {
        closeBanner();
    }
}
