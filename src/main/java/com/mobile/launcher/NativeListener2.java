package com.mobile.launcher;

/**
 * Native ad callbacks.
 */
public interface NativeListener2 {

    void onLoaded(NativeAd ad);

    void onLoadFailed(NativeAd ad, int error, String message);

    void onClicked(NativeAd ad);

    void onDismissed(NativeAd ad);
}
