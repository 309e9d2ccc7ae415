/*
 * TaskMark that counts down five retries. Each status 2 takes one, so after five of them
 * hasRetriesLeft turns false; reset restores the count to five.
 */
package com.mobile.launcher;

public class RetryTaskMark extends TaskMark {

	private int remainingRetries = 5;

	public boolean hasRetriesLeft() {
		return this.remainingRetries > 0;
	}

	@Override
	public void setTaskStatus(int taskStatus) {
		super.setTaskStatus(taskStatus);
		if (taskStatus == 2) {
			this.remainingRetries--;
		}
	}

	@Override
	public void reset() {
		super.reset();
		this.remainingRetries = 5;
	}
}
