/*
 * Starts a transition on a laid-out ViewGroup in two phases. beginTransition marks the root busy
 * in runningGroups, pauses transitions already running on it and captures start values on a clone.
 * It then clears the root's current scene and registers a TransitionListener. At the next
 * pre-draw, that listener captures end values, records the clone in the per-thread running map,
 * resumes the paused transitions and plays the clone. A detach before then undoes the pause and
 * drops the captured values instead.
 */
package com.mobile.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class TransitionManager {

    /**
     * Used when beginTransition receives null. It is cloned on every call, so this shared instance
     * is never played itself.
     */
    private static Transition defaultTransition = new BoundsTransition();

    /**
     * Per-thread map from scene root to its running transitions. It is held weakly, so it may be
     * collected and is then rebuilt by getRunningTransitions.
     */
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> runningTransitions = new ThreadLocal();
    /**
     * Roots between beginTransition and their pre-draw or detach. A root in this list makes
     * further beginTransition calls return without effect.
     */
    static ArrayList<ViewGroup> runningGroups = new ArrayList();

    public TransitionManager() {
    }

    static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitionsRef = runningTransitions.get();
        // A missing reference and a collected map both lead to a fresh map being stored for this
        // thread.
        if (runningTransitionsRef != null) {
            ArrayMap<ViewGroup, ArrayList<Transition>> transitions = runningTransitionsRef.get();
            if (transitions != null) {
                return transitions;
            }
        }
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions = new ArrayMap<>();
        runningTransitionsRef = new WeakReference<>(transitions);
        runningTransitions.set(runningTransitionsRef);
        return transitions;
    }

    private static void addPreDrawListener(ViewGroup sceneRoot, Transition transition) {
        if(transition != null && sceneRoot != null) {
            TransitionManager.TransitionListener listener = new TransitionManager.TransitionListener(transition, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }

    }

    private static void changeTransition(ViewGroup sceneRoot, Transition transition) {
        // Existing transitions are paused, not ended, so either listener callback can resume them
        // later.
        ArrayList runningTransitions = (ArrayList) getRunningTransitions().get(sceneRoot);
        if(runningTransitions != null && runningTransitions.size() > 0) {
            Iterator iterator = runningTransitions.iterator();
            while (iterator.hasNext()) {
                Transition starting = (Transition) iterator.next();
                starting.pause(sceneRoot);
            }
        }

        if(transition != null) {
            // Called with true here and with false at pre-draw, so the clone records the root
            // before and after the caller's changes.
            transition.captureValues(sceneRoot, true);
        }
        TransitionScene scene = TransitionScene.getCurrentScene(sceneRoot);
        if (scene != null) {
            // Any scene previously set on the root is exited before the transition takes over.
            scene.exit();
        }
    }

    public static void beginTransition(ViewGroup sceneRoot, Transition transition) {

        // 如果此时已经有一个这样的交换在运行了，就不再执行
        if(!runningGroups.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            runningGroups.add(sceneRoot);
            if(transition == null) {
                transition = defaultTransition;
            }

            // Each run captures values into its own copy, so the same Transition can be passed to
            // many calls.
            Transition transitionClone = transition.clone();
            changeTransition(sceneRoot, transitionClone);

            TransitionScene.setCurrentScene(sceneRoot, (TransitionScene)null);
            // 添加View树重绘(draw)前的回调，传入transitionClone
            addPreDrawListener(sceneRoot, transitionClone); }

    }

    static class TransitionListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
        Transition transition;
        ViewGroup sceneRoot;

        TransitionListener(Transition transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        /**
         * Both registrations are removed on either callback, so the listener acts at most once per
         * beginTransition.
         */
        private void removeListeners() {
            this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            this.sceneRoot.removeOnAttachStateChangeListener(this);
        }

        public void onViewAttachedToWindow(View v) {

        }

        public void onViewDetachedFromWindow(View v) {
            this.removeListeners();
            // Detached before drawing: free the root, resume what beginTransition paused and
            // discard the captured start values.
            TransitionManager.runningGroups.remove(this.sceneRoot);
            ArrayList previousTransitions = (ArrayList) TransitionManager.getRunningTransitions().get(this.sceneRoot);
            if(previousTransitions != null && previousTransitions.size() > 0) {
                Iterator iterator = previousTransitions.iterator();
                while (iterator.hasNext()) {
                    Transition previous = (Transition) iterator.next();
                    previous.resume(this.sceneRoot);
                }
            }

            this.transition.clearValues(true);
        }

        public boolean onPreDraw() {
            this.removeListeners();
            // A root already removed from runningGroups, for example by a detach, drops this
            // transition without playing it. Returning true in both branches lets the pending
            // frame draw.
            if(!TransitionManager.runningGroups.remove(this.sceneRoot)) {
                return true;
            } else {
                ArrayMap runningTransitions = TransitionManager.getRunningTransitions();
                ArrayList previousTransitions = (ArrayList) runningTransitions.get(this.sceneRoot);
                // The copy is taken before this transition is added, so only the previously paused
                // transitions are resumed below.
                ArrayList previousCopy = new ArrayList();
                if(previousTransitions == null) {
                    previousTransitions = new ArrayList();
                    runningTransitions.put(this.sceneRoot, previousTransitions);
                } else if(previousTransitions.size() > 0) {
                    previousCopy.addAll(previousTransitions);
                }

                // The new transition is recorded so a later beginTransition on this root will
                // pause it.
                previousTransitions.add(this.transition);
                this.transition.addListener(new TransitionCleanupListener(this, runningTransitions));
                this.transition.captureValues(this.sceneRoot, false);
                if(previousCopy != null) {
                    Iterator starting = previousCopy.iterator();
                    while (starting.hasNext()) {
                        Transition otherTransition = (Transition) starting.next();
                        otherTransition.resume(this.sceneRoot);
                    }
                }

                this.transition.playTransition(this.sceneRoot);
                return true;
            }
        }
    }
}
