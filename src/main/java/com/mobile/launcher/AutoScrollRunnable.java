/*
 * While the pager is running, moves it one page on with animation and then reposts itself after
 * the pager's interval.
 */
package com.mobile.launcher;

class AutoScrollRunnable implements Runnable {

	final AutoScrollViewPager pager;

	AutoScrollRunnable(AutoScrollViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		if (pager.running) {
			pager.setCurrentItem(pager.nextPosition(), true);
			pager.postDelayed(pager.flowRunnable, pager.interval);
		}
	}
}
