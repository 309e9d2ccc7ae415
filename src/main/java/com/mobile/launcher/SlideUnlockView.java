package com.mobile.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The "slide to unlock" hint of the charging screen: its text with a light band sweeping across
 * it, again 1600 ms after each sweep while the animation runs.
 */
public class SlideUnlockView extends View {

    /** The band; null until the view has a size. */
    LinearGradient gradient;
    /** Message 1 starts the next sweep. */
    Handler handler;
    boolean looping;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private String hintText = "";
    private ValueAnimator animator;

    public SlideUnlockView(Context context) {
        super(context);
        paint.setTextSize(DensityUtils.spToPx(context, 20.0f));
        paint.setTextAlign(Paint.Align.CENTER);
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) {
                sweep();
            }
            return true;
        });
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        requestLayout();
        invalidate();
    }

    public void startAnimation() {
        looping = true;
        sweep();
    }

    public void stopAnimation() {
        looping = false;
        handler.removeMessages(1);
        if (animator != null) {
            animator.cancel();
        }
    }

    public void reset() {
        stopAnimation();
        if (gradient != null) {
            setGradientPositionByProgress(0);
            invalidate();
        }
    }

    /**
     * Puts the band at progress (0 to 1) of its way from left of the text to past its right end.
     */
    void setGradientPositionByProgress(float progress) {
        matrix.setTranslate(progress * getWidth() * 4 / 3, 0);
        gradient.setLocalMatrix(matrix);
    }

    private void sweep() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1600);
        animator.addUpdateListener(new GradientUpdateListener(this));
        animator.addListener(new LoopRestartListener(this));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int height = (int) Math.ceil(metrics.bottom - metrics.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A white band a third of the width wide, on half-transparent white text.
        gradient = new LinearGradient(-w / 3f, 0, 0, 0,
                new int[]{0x80FFFFFF, Color.WHITE, 0x80FFFFFF}, null, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = (getHeight() - metrics.bottom - metrics.top) / 2;
        canvas.drawText(hintText, getWidth() / 2f, baseline, paint);
    }
}
