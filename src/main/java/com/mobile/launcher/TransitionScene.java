package com.mobile.launcher;

import android.view.View;

/**
 * A state of a scene root; the root keeps its current scene in a tag.
 */
public abstract class TransitionScene {

    static TransitionScene getCurrentScene(View sceneRoot) {
        return (TransitionScene) sceneRoot.getTag(R.id.transition_current_scene);
    }

    static void setCurrentScene(View sceneRoot, TransitionScene scene) {
        sceneRoot.setTag(R.id.transition_current_scene, scene);
    }

    /** Runs when the scene root leaves this scene. */
    abstract void exit();
}
