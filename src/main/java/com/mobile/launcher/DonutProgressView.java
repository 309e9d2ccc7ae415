/*
 * Draws a circular progress indicator in which a horizontal chord splits the circle into a
 * finished segment at the bottom and an unfinished segment above. An optional ring outline and
 * centered text, such as "40%", are drawn on top. Every setter that calls invalidate goes through
 * the overridden invalidate, which rebuilds the paints from the current fields before redrawing.
 * onMeasure fixes the arc bounds and onDraw turns progress into a chord angle. Text, color, max
 * and progress settings survive instance-state saving, but the ring settings do not.
 */
package com.mobile.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

public class DonutProgressView extends View {
    private final int defaultFinishedColor = Color.rgb(66, 145, 241);
    private final int defaultUnfinishedColor = Color.rgb(204, 204, 204);
    private final int defaultRingColor = Color.WHITE;
    private final int defaultMax = 100;
    private final float defaultTextSize;
    private final int defaultSize;
    private RectF arcBounds = new RectF();
    private Paint textPaint;
    private Paint arcPaint = new Paint();
    private Paint ringPaint = new Paint();
    private int progressInit = 0;
    private float textSize;
    private int textColor;
    private int max;
    private int finishedColor;
    private int unfinishedColor;
    private String prefixText = "";
    private String suffixText = "%";
    private int ringColor;
    /**
     * Stroke width of the ring outline in pixels; onMeasure also uses it to inset the arc bounds
     * on every side.
     */
    private float ringWidth;

    public DonutProgressView(Context context) {
        super(context);
        defaultTextSize = DensityUtils.spToPx(context, 18f);
        defaultSize = DensityUtils.dpToPx(context, 100f);
        resetDefaults();
        initPaints();
    }
    protected void resetDefaults() {
        finishedColor = defaultFinishedColor;
        unfinishedColor = defaultUnfinishedColor;
        textColor = Color.WHITE;
        textSize = defaultTextSize;
        ringColor = defaultRingColor;
        ringWidth = 0;
        setMax(defaultMax);
        setProgress(0);
    }
    protected void initPaints() {
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        arcPaint.setAntiAlias(true);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
    }
    @Override
    public void invalidate() {
        // Rebuilding the paints here lets each setter simply change a field and call invalidate.
        initPaints();
        super.invalidate();
    }
    public int getProgress() {
        return progressInit;
    }
    public void setProgress(int progress) {
        this.progressInit = progress;
        // Values above max wrap around: max 100 with progress 250 gives 50. A value equal to max
        // is kept as it is.
        if(this.progressInit > getMax()) {
            this.progressInit %= getMax();
        }
        invalidate();
    }
    public int getMax() {
        return max;
    }
    public void setMax(int max) {
        // Non-positive values are ignored, which keeps max usable as a divisor in onDraw and
        // getProgressPercentage.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }
    public float getTextSize() {
        return textSize;
    }
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }
    public int getTextColor() {
        return textColor;
    }
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }
    public int getFinishedColor() {
        return finishedColor;
    }
    public void setFinishedColor(int finishedColor) {
        this.finishedColor = finishedColor;
        invalidate();
    }
    public int getUnfinishedColor() {
        return unfinishedColor;
    }
    /**
     * Neither ring setter calls invalidate, so a change appears at the next invalidate. The ring
     * width only moves the arc bounds at the next measure.
     */
    public void setRingColor(int color) {
        this.ringColor = color;
    }
    public void setRingSize(int size) {
        ringWidth = size;
    }
    public void setUnfinishedColor(int unfinishedColor) {
        this.unfinishedColor = unfinishedColor;
        invalidate();
    }
    public String getPrefixText() {
        return prefixText;
    }
    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
        invalidate();
    }
    public String getSuffixText() {
        return suffixText;
    }
    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        invalidate();
    }
    /**
     * For example, prefix "", progress 40 and suffix "%" give "40%".
     */
    public String getDrawText() {
        return getPrefixText() + getProgress() + getSuffixText();
    }
    @Override
    protected int getSuggestedMinimumHeight() {
        return defaultSize;
    }
    @Override
    protected int getSuggestedMinimumWidth() {
        return defaultSize;
    }
    /**
     * Returns a fraction, not a percent: progress 40 of max 100 gives 0.4.
     */
    public float getProgressPercentage() {
        return ((float) getProgress() / getMax());
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float delta = ringWidth;
        // Uses the raw spec sizes whatever the mode, so the measured size and arc bounds follow
        // the given width and height exactly.
        arcBounds.set(delta, delta, MeasureSpec.getSize(widthMeasureSpec) - delta, MeasureSpec.getSize(heightMeasureSpec) - delta);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // the finished part fills the circle from the bottom up to a height proportional to progress
        final float angle = ( (float) getProgress() / (float) getMax() ) * getHeight();
        // The radius comes from the width while the fill height comes from the height, so the
        // geometry assumes a square view.
        final float angleRadius = getWidth() / 2.0f;
        // This is half the angle of the chord at the fill height, in degrees. For a 200 px square
        // at 50 of 100, the fill is 100 and the radius is 100, so acos(0) gives 90 and each
        // segment sweeps 180 degrees. Progress 0 gives 0, which leaves a full unfinished circle.
        final float aThird = (float) (180.0f / Math.PI * (Math.acos((angleRadius - angle) / angleRadius)));
        final float aThird2 = aThird * 2.0f;
        arcPaint.setColor(getUnfinishedColor());
        // Angles run clockwise from three o'clock, so 90 is the bottom. With useCenter false and
        // the paint's default fill style, the arc is filled as a segment cut off by its chord.
        canvas.drawArc(arcBounds, aThird + 90.0f, 360.0f - aThird2, false, arcPaint);
        canvas.save();
        // The finished arc is laid out around the top and then turned half a turn, so it lands at
        // the bottom. At 50% it starts at 180 and sweeps 180, covering the bottom half after
        // rotation. The ring is centered, so the rotation does not move it.
        canvas.rotate(180, getWidth() / 2, getHeight() / 2);
        arcPaint.setColor(getFinishedColor());
        canvas.drawArc(arcBounds, 270.0f - aThird, aThird2, false, arcPaint);
        canvas.drawCircle(angleRadius, angleRadius, angleRadius - ringWidth / 2, ringPaint);
        canvas.restore();
        String text = getDrawText();
        if(!TextUtils.isEmpty(text)) {
            // ascent is negative, so this sum is minus the text height; subtracting it lowers the
            // baseline so the text is centered vertically.
            float textHeight = textPaint.descent() + textPaint.ascent();
            float textBaseX = (getWidth() - textPaint.measureText(text)) / 2.0f;
            float textBaseY = (getWidth() - textHeight) / 2.0f;
            canvas.drawText(text, textBaseX, textBaseY, textPaint);
        }
    }
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // These keys must match those read back in onRestoreInstanceState.
        bundle.putParcelable("saved_instance", super.onSaveInstanceState());
        bundle.putInt("text_color", getTextColor());
        bundle.putFloat("text_size", getTextSize());
        bundle.putInt("finished_stroke_color", getFinishedColor());
        bundle.putInt("unfinished_stroke_color", getUnfinishedColor());
        bundle.putInt("max", getMax());
        bundle.putInt("progress", getProgress());
        bundle.putString("suffix", getSuffixText());
        bundle.putString("prefix", getPrefixText());
        return bundle;
    }
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            textColor = bundle.getInt("text_color");
            textSize = bundle.getFloat("text_size");
            finishedColor = bundle.getInt("finished_stroke_color");
            unfinishedColor = bundle.getInt("unfinished_stroke_color");
            initPaints();
            // Max is restored before progress so that the wrap in setProgress uses the restored
            // max.
            setMax(bundle.getInt("max"));
            setProgress(bundle.getInt("progress"));
            // Prefix and suffix are assigned without invalidate, so the next draw picks them up.
            prefixText = bundle.getString("prefix");
            suffixText = bundle.getString("suffix");
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
