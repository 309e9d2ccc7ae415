package com.mobile.launcher;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * An AdMob interstitial unit; its callbacks go to the AdListener given by setListener.
 */
public class AdMobInterstitialAd extends InterstitialAd {

    private final String adUnitId;
    private com.google.android.gms.ads.InterstitialAd ad;

    public AdMobInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void load() {
        ad = new com.google.android.gms.ads.InterstitialAd(ModularApplication.getInstance());
        ad.setAdUnitId(adUnitId);
        ad.setAdListener((AdListener) listener);
        ad.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void show() {
        if (ad != null && ad.isLoaded()) {
            ad.show();
        }
    }

    @Override
    public void destroy() {
        ad = null;
    }

    @Override
    public String getType() {
        return "am";
    }
}
