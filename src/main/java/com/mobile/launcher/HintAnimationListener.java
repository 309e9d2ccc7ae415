/*
 * Hides HintView's icon when its animation ends. INVISIBLE keeps the icon's space in the layout,
 * and the start and repeat callbacks do nothing.
 */
package com.mobile.launcher;

import android.view.View;
import android.view.animation.Animation;

class HintAnimationListener implements Animation.AnimationListener{
    final HintView hintView;

    HintAnimationListener(HintView hintView) {
        this.hintView = hintView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        hintView.hintIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
