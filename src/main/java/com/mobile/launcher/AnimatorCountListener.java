/*
 * Turns the per-view callbacks of a ViewAnimatorSet into a single start and a single end for the
 * whole set. The first start from any view is forwarded once, and ends are counted until they
 * match the set's animator count.
 */
package com.mobile.launcher;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

class AnimatorCountListener extends ViewPropertyAnimatorListenerAdapter {
    final ViewAnimatorSet set;
    private boolean started = false;
    private int finishedCount = 0;

    AnimatorCountListener(ViewAnimatorSet animatorSet) {
        this.set = animatorSet;
    }

    @Override
    public void onAnimationStart(View view) {
        if(!started) {
            started = true;
            if(set.listener != null) {
                set.listener.onAnimationStart((View)null);
            }
        }

    }

    @Override
    public void onAnimationEnd(View view) {
        ++finishedCount;
        // With three animators, the first two ends only increment; the third makes finishedCount
        // 3, fires the set-level end and resets.
        if(finishedCount == set.animators.size()) {
            if(set.listener != null) {
                set.listener.onAnimationEnd((View)null);
            }

            reset();
        }

    }

    void reset() {
        finishedCount = 0;
        started = false;
        set.onAnimationsEnded();
    }
}
