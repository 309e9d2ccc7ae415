/*
 * A ViewPager that pages back and forth by itself. A shared AutoScrollRunnable reads the running
 * flag and the interval, calls nextPosition and reposts itself. The constructor uses reflection to
 * swap in a fixed-duration scroller. A finger press stops the flow, and reset goes back to page 0
 * moving forward.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {

	long interval = 5 * 1000;
	private int lastPosition;
	private boolean reverse = false;
	boolean running = false;
	Runnable flowRunnable = new AutoScrollRunnable(this);

	public AutoScrollViewPager(Context context) {
		super(context);
		initScroller();
	}

	// Swaps in a fixed-duration scroller and halves the minimum fling velocity via reflection
	private void initScroller() {
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, new FixedDurationScroller(getContext(), new AccelerateInterpolator()));
			field = ViewPager.class.getDeclaredField("mMinimumVelocity");
			field.setAccessible(true);
			field.setInt(this, ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() / 2);
		} catch (Exception e) {
		}
	}

	public void stopAutoFlow() {
		removeCallbacks(flowRunnable);
		running = false;
	}

	// Moves back and forth between the first and the last page
	final synchronized int nextPosition() {
		int count = getAdapter().getCount();
		if (count == 0) {
			return 0;
		}

		int current = getCurrentItem();
		if (current == count - 1) {
			reverse = true;
		} else if (current == 0) {
			reverse = false;
		}
		// Bounces at the ends. With 3 pages, starting from 0 the pages are 1, 2, 1, 0, 1. Reverse
		// turns on at the last page and turns off at the first.
		lastPosition = reverse ? current - 1 : current + 1;

		return lastPosition % count;
	}

	public void reset() {
		stopAutoFlow();
		removeCallbacks(flowRunnable);
		setCurrentItem(0, false);
		lastPosition = 0;
		reverse = false;
		running = false;
	}

	public long getAutoFlowInterval() {
		return interval;
	}

	public void setAutoFlowInterval(long interval) {
		this.interval = interval;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		int action = arg0.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			// Each press cancels the step that is waiting, so the pager does not move under the
			// user's finger.
			stopAutoFlow();
		}
		return super.onInterceptTouchEvent(arg0);
	}
}
