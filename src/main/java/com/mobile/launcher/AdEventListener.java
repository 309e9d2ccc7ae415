package com.mobile.launcher;

/**
 * Interstitial ad callbacks.
 */
public interface AdEventListener {

    void onLoaded(InterstitialAd ad);

    void onLoadFailed(InterstitialAd ad, int error, String message);

    void onOpened(InterstitialAd ad);

    void onDismissed(InterstitialAd ad);

    void onCompleted(InterstitialAd ad);
}
