/*
 * Lets RectAnimator apply each interpolated Rect to an Item by calling setRect.
 */
package com.mobile.launcher;

import android.graphics.Rect;

final class RectApplier implements RectAnimator.Applier<Item> {

    @Override
    public void apply(Item view, Rect updatedRect) {
        view.setRect(updatedRect);
    }
}
