/*
 * Applies each animated integer as the float view's top margin and pushes the shared layout params
 * to the animation view, so the skin moves frame by frame during the slide-out.
 */
package com.mobile.launcher;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

class TopMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatWindowView floatView;
    final LottieAnimationView animationView;

    TopMarginUpdateListener(FloatWindowView floatView, LottieAnimationView animationView) {
        this.floatView = floatView;
        this.animationView = animationView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int topMargin = (int) animation.getAnimatedValue();
        floatView.layoutParams.topMargin = topMargin;
        animationView.setLayoutParams(floatView.layoutParams);
    }
}
