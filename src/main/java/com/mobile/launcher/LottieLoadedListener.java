/*
 * Callback for an asynchronous Lottie load. It sets the loaded composition on the view, then
 * either plays it or leaves it paused, as chosen when the listener was created. A null composition
 * leaves the view untouched.
 */
package com.mobile.launcher;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

final class LottieLoadedListener implements OnCompositionLoadedListener {

    final LottieAnimationView animationView;
    final boolean playOnLoad;

    LottieLoadedListener(LottieAnimationView view, boolean playOnLoad) {
        this.animationView = view;
        this.playOnLoad = playOnLoad;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        if (composition != null) {
            animationView.setComposition(composition);
            if (playOnLoad) {
                animationView.playAnimation();
            } else {
                animationView.pauseAnimation();
            }
        }

    }


}
