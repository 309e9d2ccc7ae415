package com.mobile.launcher;

import android.animation.Animator;

/**
 * Forwards the slide-out animation to the owning view and its listener. A cancelled Animator still gets
 * onAnimationEnd, so the dismiss runs on cancel too.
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
      this.floatWindowView.packedListener.onPackedOpen();
    }
  }

  @Override // android.animation.Animator.AnimatorListener
  public void onAnimationEnd(Animator animator) {
    // The view is dismissed before the listener is told, so the listener sees it already gone.
    this.floatWindowView.dismiss();
    if (this.floatWindowView.packedListener != null) {
      this.floatWindowView.packedListener.onPackedDismiss();
    }
  }
}
