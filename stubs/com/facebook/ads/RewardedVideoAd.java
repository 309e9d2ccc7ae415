// Stand-in for the Facebook Audience Network SDK (not available here): no network. It loads as
// StandInAd does; show() displays nothing and posts the impression, the reward
// (onRewardedVideoCompleted) and onRewardedVideoClosed in turn. A shown or destroyed ad is invalidated, as in the SDK.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class RewardedVideoAd extends StandInAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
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
}
