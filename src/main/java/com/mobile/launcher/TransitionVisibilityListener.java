/*
 * Applies final visibility when a transition ends, setting one view to GONE and each view in a
 * list to VISIBLE. Start, cancel, pause and resume do nothing, so a cancelled transition leaves
 * visibility as it was.
 */
package com.mobile.launcher;

import android.view.View;

import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import java.util.ArrayList;

class TransitionVisibilityListener implements Transition.TransitionListener {
    final FragmentTransitionSupport owner;
    final View hiddenView;
    final ArrayList visibleViews;
    TransitionVisibilityListener(FragmentTransitionSupport owner, View hiddenView, ArrayList visibleViews) {
        this.owner = owner;
        this.hiddenView = hiddenView;
        this.visibleViews = visibleViews;
    }
    @Override
    public void onTransitionStart(Transition transition) {
    }
    @Override
    public void onTransitionEnd(Transition transition) {
        // Removing the listener first makes it run only once, even if the transition is reused.
        transition.removeListener(this);
        hiddenView.setVisibility(View.GONE);
        final int numViews = visibleViews.size();
        for (int i = 0; i < numViews; i++) {
            // The list is untyped, so each element is cast to View.
            View view = (View) visibleViews.get(i);
            view.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onTransitionCancel(Transition transition) {
    }
    @Override
    public void onTransitionPause(Transition transition) {
    }
    @Override
    public void onTransitionResume(Transition transition) {
    }
}
