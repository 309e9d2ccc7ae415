package com.mobile.launcher;

/**
 * Told when a banner shown as an interstitial is first drawn and when it is closed.
 */
public interface AdCallback {

    void onAdShown(AdConfig2 ad);

    void onAdClosed(AdConfig2 ad);
}
