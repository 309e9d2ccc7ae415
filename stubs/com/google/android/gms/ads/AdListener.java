// Stand-in for the Google Mobile Ads SDK (not available here): no network; only the callbacks
// this project overrides. Every callback is empty, so subclasses may call super.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
