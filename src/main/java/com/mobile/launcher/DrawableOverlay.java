package com.mobile.launcher;

import android.graphics.drawable.Drawable;

/**
 * Drawables drawn over a view's content.
 */
interface DrawableOverlay {

    void add(Drawable drawable);

    void remove(Drawable drawable);
}
