package com.mobile.launcher;

class InterstitialEventListener extends NativeAdEventListener {
    final InterstitialAdActivity host;
    final AdBaseController entrance;

    InterstitialEventListener(InterstitialAdActivity interstitialAdActivity, AdBaseController adBaseController) {
        this.host = interstitialAdActivity;
        this.entrance = adBaseController;
    }

    @Override
    public void onAdLoaded(AdConfig2 adsConfig) {
        // Dispatches by controller type; other controller types are ignored.
        if (this.entrance instanceof InterstitialAdController) {
            ((InterstitialAdController) this.entrance).loadNative();
        } else if (this.entrance instanceof AppOuterAdController) {
            ((AppOuterAdController) this.entrance).loadNativeAd();
        }
    }

    /**
     * Errors are ignored, so the activity stays open.
     */
    @Override
    public void onAdError(AdConfig2 adsConfig, int errorCode) {
    }

    @Override
    public void onAdClosed(AdConfig2 adsConfig) {
        // The controller's native ad is closed before the host finishes.
        if (this.entrance instanceof InterstitialAdController) {
            ((InterstitialAdController) this.entrance).closeNative();
        } else if (this.entrance instanceof AppOuterAdController) {
            ((AppOuterAdController) this.entrance).closeNativeAd();
        }
        this.host.close();
    }
}
