/*
 * Animator listener for the add animation of one list item, reporting its start and end to the
 * EventRecorder as add events.
 */
package com.mobile.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

class FadeAnimatorListener extends AnimatorListenerAdapter
{
    final EventRecorder owner;
    final RecyclerView.w holder;
    final ViewPropertyAnimator animator;
    final View view;
    
    FadeAnimatorListener(final EventRecorder defaultEventRecorder, final RecyclerView.w holder, final ViewPropertyAnimator animation, final View view) {
        this.owner = defaultEventRecorder;
        this.holder = holder;
        this.animator = animation;
        this.view = view;
    }
    
    @Override
    public void onAnimationStart(final Animator animator) {
        this.owner.dispatchAddStarting(this.holder);
    }
    
    @Override
    public void onAnimationEnd(final Animator animator) {
        // Clears the listener so that later animations on the same view do not trigger it again.
        this.animator.setListener((Animator.AnimatorListener)null);
        // Forces full opacity on end, including the end that follows a cancel, because no separate
        // cancel handler exists here.
        this.view.setAlpha(1.0f);
        this.owner.dispatchAddFinished(this.holder);
        // Removed from addAnimations before dispatchFinishedWhenDone, the same order the remove
        // listener uses.
        this.owner.addAnimations.remove(this.holder);
        this.owner.dispatchFinishedWhenDone();
    }
}
