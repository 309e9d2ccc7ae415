/*
 * Clears the pattern drawn on SelfUnlockPage when run; that page posts it 500 ms after a wrong
 * pattern.
 */
package com.mobile.launcher;

class SelfUnlockClearRunnable implements Runnable {
	final SelfUnlockPage page;

	SelfUnlockClearRunnable(SelfUnlockPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.patternView.clearPattern();
	}
}
