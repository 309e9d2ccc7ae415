package com.mobile.launcher;

/**
 * Settings of the ad module.
 */
public class AdSettings {

    private final AdConfigHolder latentAdHolder;

    public AdSettings(AdConfigHolder latentAdHolder) {
        this.latentAdHolder = latentAdHolder;
    }

    /**
     * No ad loads before the ad module has initialized.
     */
    public static boolean isLoadingDisabled() {
        AdModule module = (AdModule) ModularApplication.getInstance().getSubModule("ad_module");
        return module == null || !module.isAdInitialized();
    }

    public AdConfigHolder getLatentAdHolder() {
        return latentAdHolder;
    }

    /**
     * True when the back-home interstitial is loaded and may show now.
     */
    public boolean shouldShowInterstitial() {
        return AdEntrance.LAUNCHER_BACK_HOME.getScene().isReady();
    }

    public void showInterstitial() {
        AdEntrance.LAUNCHER_BACK_HOME.getScene().show();
    }

    /**
     * The swipe panel's switch in the settings screen.
     */
    public boolean isSwipeEnabled() {
        return ((BaseLauncherApplication) ModularApplication.getInstance()).getADModule()
                .getAdComponents().getAdConfigPrefs().isSwipeAdEnabled();
    }
}
