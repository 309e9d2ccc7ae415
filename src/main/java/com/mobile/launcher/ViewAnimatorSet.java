package com.mobile.launcher;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.util.ArrayList;

/**
 * View animators started together; the listener hears one start and one end for the whole set.
 */
class ViewAnimatorSet {
    final ArrayList<ViewPropertyAnimatorCompat> animators = new ArrayList<>();
    ViewPropertyAnimatorListener listener;
    private boolean started;

    void start() {
        if (started) {
            return;
        }
        for (ViewPropertyAnimatorCompat animator : animators) {
            if (listener != null) {
                animator.setListener(new AnimatorCountListener(this));
            }
            animator.start();
        }
        started = true;
    }

    /** Called when the last animator has ended; the set may start again. */
    void onAnimationsEnded() {
        started = false;
    }
}
