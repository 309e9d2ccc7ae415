// Stand-in for the Google Mobile Ads SDK (not available here): no network. loadAd posts
// onRewardedVideoAdLoaded on the main looper (onRewardedVideoAdFailedToLoad with
// ERROR_CODE_INVALID_REQUEST for an empty ad unit id, as the SDK does); show() displays
// nothing and posts opened, started, the reward and closed in turn. A public final class (not an interface as in the
// SDK), because the reward wrappers look up setRewardedVideoAdListener with getDeclaredMethod
// on the runtime class.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public final class RewardedVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private volatile boolean loaded;

    /** Real code gets instances from MobileAds.getRewardedVideoAdInstance. */
    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        load(adUnitId);
    }

    public void loadAd(String adUnitId, PublisherAdRequest request) {
        load(adUnitId);
    }

    private void load(String adUnitId) {
        loaded = false;
        handler.post(() -> {
            loaded = adUnitId != null && !adUnitId.isEmpty();
            if (listener != null) {
                if (loaded) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.w("Ads", "RewardedVideoAd.show() called before the ad loaded");
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdOpened();
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoStarted();
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onRewarded(new RewardItem() { });
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    public void destroy(Context context) {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        loaded = false;
    }
}
