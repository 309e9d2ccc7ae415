package com.mobile.launcher;

import android.graphics.RectF;

/**
 * Holds the rect that a round rect's corner arcs are drawn in.
 */
class ShapeHolder {
    final RectF cornerRect = new RectF();
}
