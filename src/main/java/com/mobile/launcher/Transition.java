package com.mobile.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

/**
 * Animates the views of a scene root from their start capture to their end capture. A subclass
 * says what it captures of a view and how it animates a change.
 */
public abstract class Transition implements Cloneable {

    /** Told when a transition starts, ends, is paused or resumed. */
    public interface TransitionListener {
        void onTransitionStart(Transition transition);

        void onTransitionEnd(Transition transition);

        void onTransitionPause(Transition transition);

        void onTransitionResume(Transition transition);
    }

    private ArrayList<TransitionListener> listeners = new ArrayList<>();
    private ArrayMap<View, TransitionValues> startValues = new ArrayMap<>();
    private ArrayMap<View, TransitionValues> endValues = new ArrayMap<>();
    private ArrayList<Animator> animators = new ArrayList<>();

    /** Puts what this transition animates of values.view into values.values. */
    abstract void captureValues(TransitionValues values);

    /** An animator from the start to the end values, or null when the view did not change. */
    abstract Animator createAnimator(ViewGroup sceneRoot, TransitionValues start, TransitionValues end);

    /** Captures the start or the end values of the scene root and of every view in it. */
    void captureValues(ViewGroup sceneRoot, boolean start) {
        clearValues(start);
        captureHierarchy(sceneRoot, start ? startValues : endValues);
    }

    private void captureHierarchy(View view, ArrayMap<View, TransitionValues> captured) {
        TransitionValues values = new TransitionValues();
        values.view = view;
        captureValues(values);
        values.transitions.add(this);
        captured.put(view, values);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                captureHierarchy(group.getChildAt(i), captured);
            }
        }
    }

    void clearValues(boolean start) {
        (start ? startValues : endValues).clear();
    }

    /** Starts an animator for each view captured at both ends; ends when the last one has ended. */
    void playTransition(ViewGroup sceneRoot) {
        for (int i = 0; i < endValues.size(); i++) {
            TransitionValues start = startValues.get(endValues.keyAt(i));
            Animator animator = start == null ? null : createAnimator(sceneRoot, start, endValues.valueAt(i));
            if (animator != null) {
                animators.add(animator);
            }
        }
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionStart(this);
        }
        if (animators.isEmpty()) {
            end();
            return;
        }
        for (Animator animator : new ArrayList<>(animators)) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animators.remove(animation) && animators.isEmpty()) {
                        end();
                    }
                }
            });
            animator.start();
        }
    }

    private void end() {
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionEnd(this);
        }
    }

    public void pause(View sceneRoot) {
        for (Animator animator : animators) {
            animator.pause();
        }
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionPause(this);
        }
    }

    public void resume(View sceneRoot) {
        for (Animator animator : animators) {
            animator.resume();
        }
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionResume(this);
        }
    }

    public Transition addListener(TransitionListener listener) {
        listeners.add(listener);
        return this;
    }

    public Transition removeListener(TransitionListener listener) {
        listeners.remove(listener);
        return this;
    }

    /** A copy with the same listeners and no captured values or animators. */
    @Override
    public Transition clone() {
        try {
            Transition clone = (Transition) super.clone();
            clone.listeners = new ArrayList<>(listeners);
            clone.startValues = new ArrayMap<>();
            clone.endValues = new ArrayMap<>();
            clone.animators = new ArrayList<>();
            return clone;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
