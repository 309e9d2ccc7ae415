package com.mobile.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One item of the angle panel: its icon above its title. Its tag is what it stands for (a recent
 * task, an AppItem or a SwipeToolItem); info holds what it shows and starts. A deletable item
 * carries a red mark and is deleted when tapped.
 */
public class AngleItemView extends TextView {
    public SwipeItem info = new SwipeItem();
    boolean deletable;
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AngleItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        markPaint.setColor(Color.RED);
    }

    public void setIcon(Drawable icon) {
        if (icon != null) {
            int size = DensityUtils.dpToPx(getContext(), 36);
            icon.setBounds(0, 0, size, size);
        }
        setCompoundDrawables(null, icon, null, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (deletable) {
            float r = getWidth() / 10f;
            canvas.drawCircle(getWidth() - r, r, r, markPaint);
        }
    }
}
