package com.mobile.launcher;

/**
 * Events of an ad view: the ad is on screen, it failed to draw, or the user closed it.
 */
public abstract class NativeAdEventListener {

    public abstract void onAdLoaded(AdConfig2 adsConfig);

    public abstract void onAdError(AdConfig2 adsConfig, int errorCode);

    public abstract void onAdClosed(AdConfig2 adsConfig);
}
