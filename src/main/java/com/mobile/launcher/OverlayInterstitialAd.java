package com.mobile.launcher;

/**
 * A directly sold interstitial drawn over the app from the ad server's own feed. The ad server is not
 * part of this build, so no unit of this kind is configured.
 */
public abstract class OverlayInterstitialAd extends InterstitialAd {
}
