package com.mobile.launcher;

import android.graphics.Rect;

/**
 * Animates a rect on a target.
 */
final class RectAnimator {
    /** Puts each animated rect on the target. */
    interface Applier<T> {
        void apply(T target, Rect rect);
    }
}
