package com.mobile.launcher;

/**
 * An interstitial web page from the ad server's own feed. The ad server is not
 * part of this build, so no unit of this kind is configured.
 */
public abstract class WebInterstitial extends InterstitialAd {
}
