/*
 * Adapts a View's ViewOverlay to DrawableOverlay. Drawables added through it are drawn on top of
 * the view's content, and the overlay is taken once, at construction.
 */
package com.mobile.launcher;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

class OverlayAdapter implements DrawableOverlay {
    private final ViewOverlay overlay;

    OverlayAdapter(View view) {
        overlay = view.getOverlay();
    }

    @Override
    public void add(Drawable splashPreviewOverlay) {
        overlay.add(splashPreviewOverlay);
    }

    @Override
    public void remove(Drawable splashPreviewOverlay) {
        overlay.remove(splashPreviewOverlay);
    }
}
