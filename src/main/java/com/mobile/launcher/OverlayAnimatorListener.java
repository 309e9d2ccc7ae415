package com.mobile.launcher;

import android.animation.AnimatorListenerAdapter;

/**
 * Listens to the floating icon overlay's animation.
 */
class OverlayAnimatorListener extends AnimatorListenerAdapter {

    private final FloatingIconOverlay overlay;

    OverlayAnimatorListener(FloatingIconOverlay overlay) {
        this.overlay = overlay;
    }
}
