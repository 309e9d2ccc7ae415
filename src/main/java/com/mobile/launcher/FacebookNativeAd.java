package com.mobile.launcher;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * A Facebook Audience Network native unit; its callbacks go to the NativeListener2 given by
 * setListener.
 */
public class FacebookNativeAd extends NativeAd {

    private final String placementId;
    private com.facebook.ads.NativeAd ad;

    public FacebookNativeAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void load() {
        ad = new com.facebook.ads.NativeAd(ModularApplication.getInstance(), placementId);
        ad.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad unit, AdError error) {
                ((NativeListener2) listener).onLoadFailed(FacebookNativeAd.this, error.getErrorCode(), error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad unit) {
                ((NativeListener2) listener).onLoaded(FacebookNativeAd.this);
            }

            @Override
            public void onAdClicked(Ad unit) {
                ((NativeListener2) listener).onClicked(FacebookNativeAd.this);
            }

            @Override
            public void onLoggingImpression(Ad unit) {
            }

            @Override
            public void onMediaDownloaded(Ad unit) {
            }
        });
        ad.loadAd();
    }

    @Override
    public String getTitle() {
        return ad.getAdHeadline();
    }

    @Override
    public String getBody() {
        return ad.getAdBodyText();
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public String getType() {
        return "fb";
    }
}
