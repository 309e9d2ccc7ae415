package com.mobile.launcher;

import android.animation.Animator;

/**
 * Forwards the end of the progress animation to the owning view. A cancelled Animator still gets
 * onAnimationEnd, so reset runs on cancel too.
 */
class ProgressAnimatorListener implements Animator.AnimatorListener {

  final FloatWindowView floatWindowView;

  ProgressAnimatorListener(FloatWindowView floatWindowView) {
    this.floatWindowView = floatWindowView;
  }

  @Override // android.animation.Animator.AnimatorListener
  public void onAnimationCancel(Animator animator) {
  }

  @Override // android.animation.Animator.AnimatorListener
  public void onAnimationRepeat(Animator animator) {
  }

  @Override // android.animation.Animator.AnimatorListener
  public void onAnimationStart(Animator animator) {
    // packedListener is optional, so every callback checks it for null.
    if (this.floatWindowView.packedListener != null) {
      this.floatWindowView.packedListener.onAnimationStarted();
    }
  }

  @Override // android.animation.Animator.AnimatorListener
  public void onAnimationEnd(Animator animator) {
    // The view is reset before the listener is told, so the listener sees the view already reset.
    this.floatWindowView.reset();
    if (this.floatWindowView.packedListener != null) {
      this.floatWindowView.packedListener.onAnimationFinished();
    }
  }
}
