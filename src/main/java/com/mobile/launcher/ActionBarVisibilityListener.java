/*
 * Animation listener that drives the delegate's action-mode view through a fade: on start it shows
 * the view, sends an accessibility event and refreshes the parent's insets, and on end it fixes
 * full opacity and unhooks itself from the delegate's fade animator.
 */
package com.mobile.launcher;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

public class ActionBarVisibilityListener extends ViewAnimatorListenerAdapter {
    final AppCompatDelegateImpl delegate;
    public ActionBarVisibilityListener(AppCompatDelegateImpl appCompatDelegateImpl) {
        this.delegate = appCompatDelegateImpl;
    }

    @Override
    public void onAnimationStart(View view) {
        this.delegate.mActionModeView.setVisibility(View.VISIBLE);
        this.delegate.mActionModeView.sendAccessibilityEvent(32);
        // getParent() returns a ViewParent, which need not be a View, so insets are requested only
        // when it is one.
        if(this.delegate.mActionModeView.getParent() instanceof View) {
            ViewLayoutUtil.requestApplyInsets((View)this.delegate.mActionModeView.getParent());
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        this.delegate.mActionModeView.setAlpha(1.0F);
        this.delegate.mFadeAnim.setListener((ViewAnimatorListener) null);
        this.delegate.mFadeAnim = null;
    }
}
