/*
 * Callback for an asynchronous Lottie load: it installs the loaded composition on the view
 * captured at construction, then plays or pauses it according to playOnLoad.
 */
package com.mobile.launcher;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

final class LottieLoadListener implements OnCompositionLoadedListener {
    final LottieAnimationView animationView;
    final boolean playOnLoad;

    LottieLoadListener(LottieAnimationView lottieAnimationView, boolean playOnLoad) {
        this.animationView = lottieAnimationView;
        this.playOnLoad = playOnLoad;
    }

    @Override
    public void onCompositionLoaded(LottieComposition lottieComposition) {
        // A null composition, as on a failed load, leaves the view untouched.
        if (lottieComposition != null) {
            this.animationView.setComposition(lottieComposition);
            if (this.playOnLoad) {
                this.animationView.playAnimation();
            } else {
                this.animationView.pauseAnimation();
            }
        }
    }
}
