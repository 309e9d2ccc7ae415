package com.mobile.launcher;

class GradientUpdateListener implements PendingTask.UpdateListener {
  final SlideUnlockView view;

  GradientUpdateListener(final SlideUnlockView slideUnlockView) {
    this.view = slideUnlockView;
  }

  @Override
  public void onAnimationUpdate(PendingTask PendingTask) {
    // Frames are skipped until the view has a gradient; the animated value must be a Float or the
    // cast throws.
    if (view.gradient == null) {
      return;
    }
    float multipiler = (Float) PendingTask.getAnimatedValue();
    view.setGradientPositionByProgress(multipiler);
    view.invalidate();
  }
}
