/*
 * Quintic ease-out, f(t) = (t - 1)^5 + 1, which rises fast and then flattens. For example, f(0) =
 * 0, f(0.5) = 0.96875 and f(1) = 1.
 */
package com.mobile.launcher;

import android.view.animation.Interpolator;

public final class QuintEaseOutInterpolator implements Interpolator {
   public float getInterpolation(float input) {
      --input;
      return input * input * input * input * input + 1.0F;
   }
}
