package com.mobile.launcher;

import android.view.animation.Animation;

/**
 * Only the end of the animation matters: it removes the overlay window.
 */
class SwipeGuideAnimationListener implements Animation.AnimationListener {
    final SwipeGuideOverlay overlay;

    SwipeGuideAnimationListener(SwipeGuideOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        overlay.hide();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
