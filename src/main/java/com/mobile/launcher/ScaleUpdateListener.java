/*
 * Applies each animated float to both the X and Y scale of the view, so the view stays uniformly
 * scaled; the animator must produce Float values or the cast fails.
 */
package com.mobile.launcher;

import android.animation.ValueAnimator;
import android.view.View;

/** 更新动画中，缩放变换AnimatorUpdateListener的实现*/
class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AnimationHost owner;
    final View view;

    ScaleUpdateListener(AnimationHost owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        this.view.setScaleX(value);
        this.view.setScaleY(value);
    }
}
