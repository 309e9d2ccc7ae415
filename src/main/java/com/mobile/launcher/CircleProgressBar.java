package com.mobile.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A translucent mask over the item with a pie of the given degrees (0..360) cut out, clockwise
 * from the top, so the cut grows as the wait passes.
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(128, 0, 0, 0));
    }

    public void setProgress(int degrees) {
        progress = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.max(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 - size / 2, (getHeight() - size) / 2 - size / 2,
                (getWidth() + size) / 2 + size / 2, (getHeight() + size) / 2 + size / 2);
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.drawArc(oval, -90 + progress, 360 - progress, true, paint);
        canvas.restore();
    }
}
