package com.mobile.launcher;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds the angle view and opens or closes it by scaling it from its corner, 0 closed and 1
 * open. The window it sits in follows the scale with its background and is dismissed when a
 * close ends.
 */
public class AngleLayout extends FrameLayout {

    public interface OnDragItemListener {
        /**
         * The "+" item of an arc was tapped: 1 the tools, 2 the favourites.
         */
        void onEditStateClick(int editState);
    }

    private final AngleView angleView;
    private float scale;
    private ValueAnimator animator;
    SwipeWindow window;

    public AngleLayout(Context context) {
        super(context);
        angleView = new AngleView(context);
        addView(angleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setAngleLayoutScale(0);
    }

    public AngleView getAngleView() {
        return angleView;
    }

    public void setOnDragItemListener(OnDragItemListener listener) {
        angleView.dragListener = listener;
    }

    public void setEditState(int editState) {
        angleView.setEditState(editState);
    }

    public void refresh() {
        angleView.refreshItems();
    }

    void setSide(int side) {
        angleView.side = side;
        angleView.requestLayout();
    }

    public void setAngleLayoutScale(float scale) {
        this.scale = scale;
        angleView.setScaleX(scale);
        angleView.setScaleY(scale);
    }

    public float getAngleLayoutScale() {
        return scale;
    }

    public void openAnimated() {
        openFrom(scale);
    }

    public void openFrom(float from) {
        animate(from, 1, false);
    }

    /**
     * @param dismiss 1 dismisses the window once closed.
     */
    public void closeFrom(float from, int dismiss) {
        animate(from, 0, dismiss == 1);
    }

    public void close() {
        setEditState(0);
        closeFrom(scale, 1);
    }

    private void animate(float from, float to, boolean dismiss) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to).setDuration(250);
        animator.addUpdateListener(a -> {
            setAngleLayoutScale((Float) a.getAnimatedValue());
            if (window != null) window.setSwipeBackgroundViewAlpha(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (dismiss && window != null) window.dismiss();
            }
        });
        animator.start();
    }
}
