/*
 * Clears the pattern drawn on CreatePatternPage when run; the page posts it 500 ms after showing a
 * wrong pattern.
 */
package com.mobile.launcher;

class CreatePatternClearRunnable implements Runnable {
	final CreatePatternPage page;

	CreatePatternClearRunnable(CreatePatternPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.patternView.clearPattern();
	}
}
