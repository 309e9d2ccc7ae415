/*
 * Fades a view in from transparent while growing it from 90% to full size on both axes, all over
 * 600 ms with ease-in-out timing.
 */
package com.mobile.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ViewAnimationHelper {

    public static void playFadeScaleIn(Context context, View view, Animator.AnimatorListener listener) {
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeAnim.setDuration(600);

        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1f);
        scaleAnimX.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimX.setDuration(600);

        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1f);
        scaleAnimY.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimY.setDuration(600);

        AnimatorSet animatorSet = new AnimatorSet();
        // with() starts the three animators together, and a listener on the set is told once when
        // the whole set ends rather than once per animator.
        animatorSet.play(fadeAnim).with(scaleAnimX).with(scaleAnimY);
        if(listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
