package com.mobile.launcher;

import android.animation.AnimatorListenerAdapter;

/**
 * Listens to the floating skin's Lottie animation.
 */
class SkinAnimatorListener extends AnimatorListenerAdapter {

    private final FloatWindowView view;

    SkinAnimatorListener(FloatWindowView view) {
        this.view = view;
    }
}
