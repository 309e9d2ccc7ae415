package com.mobile.launcher;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A card's rounded background with its shadow.
 */
final class RoundRectShadowDrawable {
    /** Draws the rounded background into bounds. */
    interface ShapeDrawCallback {
        void drawBackground(Canvas canvas, RectF bounds, float cornerRadius, Paint paint);
    }
}
