package com.mobile.launcher;

/**
 * An AdMob interstitial unit of the newer ad account; it reports under its own event names.
 */
public class AmNewInterstitialAd extends AdMobInterstitialAd {

    public AmNewInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    @Override
    public String getType() {
        return "am_new";
    }
}
