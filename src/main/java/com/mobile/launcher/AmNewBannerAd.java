package com.mobile.launcher;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * An AdMob banner unit; its callbacks go to the AdListener given by setListener.
 */
public class AmNewBannerAd extends BannerAd {

    private final String adUnitId;
    private AdView adView;

    public AmNewBannerAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void load() {
        adView = new AdView(ModularApplication.getInstance());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener((AdListener) listener);
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
        adView = null;
    }

    @Override
    public String getType() {
        return "am_new";
    }
}
