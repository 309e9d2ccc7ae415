package com.mobile.launcher;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

/**
 * Takes an ended transition off its scene root's running list.
 */
class TransitionCleanupListener implements Transition.TransitionListener {
    final TransitionManager.TransitionListener owner;
    final ArrayMap runningTransitions;

    TransitionCleanupListener(TransitionManager.TransitionListener owner, ArrayMap runningTransitions) {
        this.owner = owner;
        this.runningTransitions = runningTransitions;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        ((ArrayList) runningTransitions.get(owner.sceneRoot)).remove(transition);
        transition.removeListener(this);
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
