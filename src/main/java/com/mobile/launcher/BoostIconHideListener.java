/*
 * Hides a view once its animation ends or is cancelled, setting it GONE and clearing any view
 * animation, so each flying boost icon drops out of layout whichever way its animation stops.
 */
package com.mobile.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class BoostIconHideListener extends AnimatorListenerAdapter {
    final RamBoostDeskView owner;
    final View view;

    BoostIconHideListener(RamBoostDeskView owner, final View finalView) {
        this.owner = owner;
        view = finalView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.setVisibility(View.GONE);
        view.clearAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        view.setVisibility(View.GONE);
        view.clearAnimation();
    }
}
