package com.mobile.launcher;

/**
 * Banner ad callbacks.
 */
public interface BannerEventListener {

    void onLoaded(BannerAd ad);

    void onLoadFailed(BannerAd ad, int error, String message);

    void onClicked(BannerAd ad);

    void onDismissed(BannerAd ad);
}
