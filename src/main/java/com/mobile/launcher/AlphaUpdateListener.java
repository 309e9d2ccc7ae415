/*
 * Copies each value a ValueAnimator produces onto the view's alpha, so the animator must yield
 * Float values or the cast fails; the host reference is stored but not read here.
 */
package com.mobile.launcher;

import android.animation.ValueAnimator;
import android.view.View;

/** 更新动画中，透明度变换AnimatorUpdateListener的实现*/
class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AnimationHost owner;
    final View view;

    AlphaUpdateListener(AnimationHost owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        view.setAlpha(value);
    }
}
