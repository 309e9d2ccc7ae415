/*
 * On each frame of a float ValueAnimator, moves SlideUnlockView's gradient to the animated
 * progress and redraws it; it does nothing while the view has no gradient.
 */
package com.mobile.launcher;

import android.animation.ValueAnimator;

class GradientUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final SlideUnlockView view;

  GradientUpdateListener(final SlideUnlockView slideUnlockView) {
    this.view = slideUnlockView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator PendingTask) {
    if (view.gradient == null) {
      return;
    }
    float multipiler = (Float) PendingTask.getAnimatedValue();
    view.setGradientPositionByProgress(multipiler);
    view.invalidate();
  }
}
