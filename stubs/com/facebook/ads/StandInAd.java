// Stand-in for the Facebook Audience Network SDK (not available here): the load and destroy that
// its ad types share. loadAd() posts onAdLoaded on the main looper, or onError for an empty
// placement id, as the SDK does; a destroyed ad is invalidated.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class StandInAd<L extends AdListener> implements Ad {

    final Handler handler = new Handler(Looper.getMainLooper());
    final String placementId;
    L listener;
    volatile boolean loaded;
    volatile boolean invalidated;

    StandInAd(String placementId) {
        this.placementId = placementId;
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

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        loaded = false;
        invalidated = true;
    }
}
