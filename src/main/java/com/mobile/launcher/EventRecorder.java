package com.mobile.launcher;

import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

/**
 * Item animator base: pending moves and running change animations of a RecyclerView's holders.
 */
abstract class EventRecorder extends SimpleItemAnimator {
    /** A holder moved from (fromX, fromY) to (toX, toY). */
    static class PendingOp {
        RecyclerView.ViewHolder target;
        int fromX;
        int fromY;
        int toX;
        int toY;
    }

    /** The old holder of a change. */
    static class AnimationInfo {
        RecyclerView.ViewHolder oldHolder;
    }

    final ArrayList<ArrayList<PendingOp>> pendingOpLists = new ArrayList<>();
    final ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    /** Slides the holder's view from its old place (kept as a translation) to its new one. */
    void applyOp(RecyclerView.ViewHolder target, int fromX, int fromY, int toX, int toY) {
        ViewPropertyAnimator animation = target.itemView.animate();
        if (toX != fromX) {
            animation.translationX(0);
        }
        if (toY != fromY) {
            animation.translationY(0);
        }
        dispatchMoveStarting(target);
        animation.setDuration(getMoveDuration()).withEndAction(() -> {
            dispatchMoveFinished(target);
            dispatchFinishedWhenDone();
        }).start();
    }

    /** Tells the listeners once no animation is left running. */
    void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
