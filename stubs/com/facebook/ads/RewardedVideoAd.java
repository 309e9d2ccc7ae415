// Stand-in for the Facebook Audience Network SDK (not available here): no network. loadAd()
// posts onAdLoaded on the main looper (onError for an empty placement id, as the SDK does);
// show() displays nothing and posts the impression, the reward (onRewardedVideoCompleted) and
// onRewardedVideoClosed in turn. A shown or destroyed ad is invalidated, as in the SDK.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class RewardedVideoAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private RewardedVideoAdListener listener;
    private volatile boolean loaded;
    private volatile boolean invalidated;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        loaded = false;
        invalidated = false;
        handler.post(() -> {
            loaded = placementId != null && !placementId.isEmpty();
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE, "Invalid placement id"));
            }
        });
    }

    @Override
    public boolean isAdInvalidated() {
        return invalidated;
    }

    public boolean show() {
        if (!loaded || invalidated) {
            Log.w("FBAudienceNetwork", "RewardedVideoAd.show() without a loaded ad: " + placementId);
            return false;
        }
        loaded = false;
        invalidated = true;
        handler.post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoCompleted();
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoClosed();
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        loaded = false;
        invalidated = true;
    }
}
