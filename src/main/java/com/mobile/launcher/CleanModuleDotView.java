/*
 * Draws a round dot: a white filled circle across the view's width with a colored ring on top. The
 * ring color is one of five colors, picked at random once per instance in the constructor, so a
 * dot keeps its color on every redraw.
 */
package com.mobile.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * 带描边的点
 */
public class CleanModuleDotView extends ImageView {

	private final int[] dotColors = {
			AppResources2.color.clean_module_dot_1,
			AppResources2.color.clean_module_dot_2,
			AppResources2.color.clean_module_dot_3,
			AppResources2.color.clean_module_dot_4,
			AppResources2.color.clean_module_dot_5};
	private Paint fillPaint;
	private Paint strokePaint;

	public CleanModuleDotView(Context context) {
		super(context);
		initPaints();
	}

	private void initPaints() {
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		fillPaint.setColor(getResources().getColor(AppResources2.color.white));

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		// 描边颜色随机
		int index = RandomUtil.getSharedRandom().nextInt(dotColors.length);
		strokePaint.setColor(getResources().getColor(dotColors[index]));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Both circles use only the width and are centred at (width/2, width/2). For example,
		// width 40 gives radius 20, stroke 10 and ring radius 15, so the ring spans 10 to 20 and
		// its outer edge meets the view edge.
		int radius = getWidth() / 2;
		// 填充
		canvas.drawCircle(radius, radius, radius, fillPaint);
		// 描边
		int strokeWidth = getWidth() / 4;
		strokePaint.setStrokeWidth(strokeWidth);
		canvas.drawCircle(radius, radius, radius - strokeWidth / 2, strokePaint);
	}
}
