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
}
