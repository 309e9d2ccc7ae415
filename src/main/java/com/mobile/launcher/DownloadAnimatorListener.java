/*
 * Animator listener that reports the removal animation of one list item to its EventRecorder.
 * Start and end are dispatched as remove events. At the end, the holder is dropped from the
 * owner's removeAnimations and dispatchFinishedWhenDone is called last. A cancel resets only the
 * translation axes that were animated.
 */
package com.mobile.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

class DownloadAnimatorListener extends AnimatorListenerAdapter
{
    final EventRecorder owner;
    final RecyclerView.w holder;
    final int translateX;
    final View view;
    final int translateY;
    final ViewPropertyAnimator animator;
    
    DownloadAnimatorListener(final EventRecorder defaultEventRecorder, final RecyclerView.w holder, final int deltaX, final View view, final int deltaY, final ViewPropertyAnimator animation) {
        this.owner = defaultEventRecorder;
        this.holder = holder;
        this.translateX = deltaX;
        this.view = view;
        this.translateY = deltaY;
        this.animator = animation;
    }
    
    @Override
    public void onAnimationStart(final Animator animator) {
        this.owner.dispatchRemoveStarting(this.holder);
    }
    
    @Override
    public void onAnimationCancel(final Animator animator) {
        // A delta of 0 leaves that axis alone. Android's Animator calls onAnimationEnd after
        // onAnimationCancel, so the bookkeeping below also runs for cancelled removals.
        if (this.translateX != 0) {
            this.view.setTranslationX(0.0f);
        }
        if (this.translateY != 0) {
            this.view.setTranslationY(0.0f);
        }
    }
    
    @Override
    public void onAnimationEnd(final Animator animator) {
        // Detaches this listener before anything else, because a view's ViewPropertyAnimator keeps
        // its listener across later animations.
        this.animator.setListener((Animator.AnimatorListener)null);
        this.owner.dispatchRemoveFinished(this.holder);
        // Must come before dispatchFinishedWhenDone, which is therefore called with this holder
        // already out of removeAnimations.
        this.owner.removeAnimations.remove(this.holder);
        this.owner.dispatchFinishedWhenDone();
    }
}
