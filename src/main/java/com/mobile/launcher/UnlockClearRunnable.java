/*
 * Clears the pattern drawn on UnlockPage when run; that page posts it 500 ms after a wrong
 * pattern.
 */
package com.mobile.launcher;

class UnlockClearRunnable implements Runnable {
	final UnlockPage page;

	UnlockClearRunnable(UnlockPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.patternView.clearPattern();
	}
}
