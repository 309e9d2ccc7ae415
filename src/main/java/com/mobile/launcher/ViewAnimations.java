/*
 * Starts property animations on views: an endless floating wobble, and slides that move a visible
 * view to or away from its rest position along one edge. Each slide builds, starts and drops its
 * own AnimatorSet, while the wobble's set is returned so the caller can stop it.
 */
package com.mobile.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class ViewAnimations {

    public static AnimatorSet createFloatingAnimation(View view) {

        float currentXPosition = view.getTranslationX();
        float currentYPosition = view.getTranslationY();

        AnimatorSet animatorAll = new AnimatorSet();

        // Each axis goes out and back within one cycle: from translationX 10 the path is 10, 40,
        // 10, while Y rises 80 pixels and returns.
        ObjectAnimator oatX = ObjectAnimator.ofFloat(view, "translationX", currentXPosition, currentXPosition + 30, currentXPosition);

        ObjectAnimator oatY = ObjectAnimator.ofFloat(view, "translationY", currentYPosition, currentYPosition - 80, currentYPosition);

        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 90.0f, 0.0f);

        oatX.setRepeatCount(ValueAnimator.INFINITE);
        oatY.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // The duration set on the AnimatorSet applies to each child, so all three share one 500 ms
        // cycle and stay in step as they repeat.
        animatorAll.playTogether(oatY, oatX, rotationAnimator);
        animatorAll.setDuration(500);
        animatorAll.start();

        return animatorAll;
    }

    public static void slideFromLeft(View view, boolean show) {
        // Hidden or gone views are not animated, so their translation stays where it was.
        if (view.getVisibility() != View.VISIBLE) return;
        int[] location = new int[2];
        view.getLocationInWindow(location);

        AnimatorSet all = new AnimatorSet();
        // Starts from the current offset, so an interrupted slide continues from where it is;
        // showing ends at 0 and hiding ends 500 pixels to the left.
        ObjectAnimator oat = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), show ? 0 : -500);
        all.play(oat);

        all.setDuration(500);
        all.start();
    }

    public static void slideFromRight(View view, boolean show) {
        if (view.getVisibility() != View.VISIBLE) return;
        int[] location = new int[2];
        view.getLocationInWindow(location);

        AnimatorSet all = new AnimatorSet();
        ObjectAnimator oat = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), show ? 0 : 500);
        all.play(oat);

        all.setDuration(500);
        all.start();
    }

    public static void slideFromBottom(View view, boolean show) {
        if (view.getVisibility() != View.VISIBLE) return;
        int[] location = new int[2];
        view.getLocationInWindow(location);

        AnimatorSet all = new AnimatorSet();
        // Vertical variant: hiding moves the view 500 pixels down here and 500 pixels up in
        // slideFromTop.
        ObjectAnimator oat = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), show ? 0 : 500);
        all.play(oat);

        all.setDuration(500);
        all.start();
    }

    public static void slideFromTop(View view, boolean show) {
        if (view.getVisibility() != View.VISIBLE) return;
        int[] location = new int[2];
        view.getLocationInWindow(location);

        AnimatorSet all = new AnimatorSet();
        ObjectAnimator oat = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), show ? 0 : -500);
        all.play(oat);

        all.setDuration(500);
        all.start();
    }
}
