/*
 * Fills a rounded rectangle for a shadow drawable, reusing the ShapeHolder's cornerRect as scratch
 * space for every corner arc.
 */
package com.mobile.launcher;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws a rounded rectangle from four quarter arcs and three rectangles.
 */
class RoundRectDrawCallback implements RoundRectShadowDrawable.ShapeDrawCallback {
  final ShapeHolder shape;

  RoundRectDrawCallback(ShapeHolder shape) {
    this.shape = shape;
  }

  @Override
  public void drawBackground(Canvas canvas, RectF bounds, float cornerRadius, Paint paint) {
    // Distance between arc centres along each side: for 100 by 60 bounds with radius 10 this gives
    // 79 and 39, taking the first centre at 10.5 to the last at 89.5.
    float edgeHorizontalBounds = bounds.width() - 2 * cornerRadius - 1f;
    float edgeVerticalBounds = bounds.height() - (2 * cornerRadius) - 1f;

    // Radii under one pixel skip arcs and strips, leaving only the centre rectangle, which then
    // nearly fills the bounds.
    if (cornerRadius >= 1f) {
      float roundedCornerRadius = cornerRadius + 0.5f;
      shape.cornerRect.set(-roundedCornerRadius, -roundedCornerRadius, roundedCornerRadius, roundedCornerRadius);
      int saved = canvas.save();
      canvas.translate(bounds.left + roundedCornerRadius, bounds.top + roundedCornerRadius);
      // Each pass draws the same 180-to-270 degree quarter, then moves to the next corner
      // clockwise and turns 90 degrees so the quarter faces outward there; after a rotation x runs
      // down the height, hence edgeVerticalBounds.
      canvas.drawArc(shape.cornerRect, 180, 90, true, paint);
      canvas.translate(edgeHorizontalBounds, 0);
      canvas.rotate(90f);
      canvas.drawArc(shape.cornerRect, 180, 90, true, paint);
      canvas.translate(edgeVerticalBounds, 0);
      canvas.rotate(90f);
      canvas.drawArc(shape.cornerRect, 180, 90, true, paint);
      canvas.translate(edgeHorizontalBounds, 0);
      canvas.rotate(90f);
      canvas.drawArc(shape.cornerRect, 180, 90, true, paint);
      // Undoes the translations and rotations so the rectangles below use the original
      // coordinates.
      canvas.restoreToCount(saved);

      //draw top and bottom pieces
      canvas.drawRect(
        bounds.left + roundedCornerRadius - 1f,
        bounds.top,
        bounds.right - roundedCornerRadius + 1f,
        bounds.top + roundedCornerRadius,
        paint);

      // Both strips span between the arc centres widened by one pixel each side and are
      // roundedCornerRadius tall.
      canvas.drawRect(
        bounds.left + roundedCornerRadius - 1f,
        bounds.bottom - roundedCornerRadius,
        bounds.right - roundedCornerRadius + 1f,
        bounds.bottom,
        paint);
    }

    // center
    canvas.drawRect(
      bounds.left, bounds.top + cornerRadius,
      bounds.right, bounds.bottom - cornerRadius,
      paint);
  }
}
