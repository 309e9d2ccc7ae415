package com.mobile.launcher;

/**
 * A directly sold ad unit from the ad server's own feed (reported through banner callbacks). The ad server is not
 * part of this build, so no unit of this kind is configured.
 */
public abstract class DaInterstitialAd extends InterstitialAd {
}
