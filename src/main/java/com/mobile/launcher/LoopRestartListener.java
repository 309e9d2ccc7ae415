/*
 * When an animation ends and the SlideUnlockView is still looping with a handler set, posts an
 * empty message with what 1 to that handler 1600 ms later.
 */
package com.mobile.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LoopRestartListener extends AnimatorListenerAdapter {
  final SlideUnlockView owner;

  LoopRestartListener(final SlideUnlockView slideUnlockView) {
    this.owner = slideUnlockView;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (owner.handler != null && owner.looping) {
      owner.handler.sendEmptyMessageDelayed(
          1, 1600);
    }
  }
}
