package com.mobile.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves and resizes each view from its start bounds to its end bounds.
 */
public class BoundsTransition extends Transition {
    private static final String BOUNDS = "launcher:bounds";

    @Override
    void captureValues(TransitionValues values) {
        View view = values.view;
        values.values.put(BOUNDS, new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
    }

    @Override
    Animator createAnimator(ViewGroup sceneRoot, TransitionValues start, TransitionValues end) {
        Rect from = (Rect) start.values.get(BOUNDS);
        Rect to = (Rect) end.values.get(BOUNDS);
        if (from.equals(to)) {
            return null;
        }
        ViewBounds viewBounds = new ViewBounds(end.view, from, to);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(viewBounds);
        animator.addListener(new TransitionBoundsListener(this, viewBounds));
        if (end.view.getParent() instanceof ViewGroup) {
            // The parent lays out no child while the view moves, or the next layout undoes the step.
            final ViewGroup parent = (ViewGroup) end.view.getParent();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    parent.suppressLayout(true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    parent.suppressLayout(false);
                }
            });
        }
        return animator;
    }

    /** Lays a view out between two bounds as the animation goes. */
    static class ViewBounds implements ValueAnimator.AnimatorUpdateListener {
        private final View view;
        private final Rect from;
        private final Rect to;

        ViewBounds(View view, Rect from, Rect to) {
            this.view = view;
            this.from = from;
            this.to = to;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float f = animation.getAnimatedFraction();
            view.layout(step(from.left, to.left, f), step(from.top, to.top, f),
                    step(from.right, to.right, f), step(from.bottom, to.bottom, f));
        }

        private static int step(int from, int to, float fraction) {
            return Math.round(from + (to - from) * fraction);
        }
    }
}
