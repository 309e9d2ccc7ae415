/*
 * Listens to the change animation of one item view and reports its start and end to the
 * EventRecorder, keyed by the old holder from the AnimationInfo.
 */
package com.mobile.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

class ItemAnimatorListener extends AnimatorListenerAdapter {
    final EventRecorder owner;

    final EventRecorder.AnimationInfo holder;

    final ViewPropertyAnimator animator;

    final View itemView;

    ItemAnimatorListener(EventRecorder owner, EventRecorder.AnimationInfo holder, ViewPropertyAnimator animator, View itemView) {
        this.owner = owner;
        this.holder = holder;
        this.animator = animator;
        this.itemView = itemView;
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animation) {
        owner.dispatchChangeStarting(holder.oldHolder, true);
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animation) {
        // The listener is detached and alpha and translation are reset, so a reused view starts
        // clean. The recorder is then told the change finished, the holder is dropped from
        // changeAnimations, and the recorder checks whether all animations are done.
        this.animator.setListener(null);
        this.itemView.setAlpha(1f);
        this.itemView.setTranslationX(0f);
        this.itemView.setTranslationY(0f);
        owner.dispatchChangeFinished(holder.oldHolder, true);
        owner.changeAnimations.remove(holder.oldHolder);
        owner.dispatchFinishedWhenDone();
    }
}
