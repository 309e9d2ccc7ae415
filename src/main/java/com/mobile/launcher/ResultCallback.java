/*
 * Request task for referrer sending that turns the returned result code into the task mark's
 * status.
 */
package com.mobile.launcher;

/**
 * Referrer sending callback.
 */
public class ResultCallback extends BaseRequestTask {

	public ResultCallback(ModularApplication application, ResultReceiver taskCallback) {
		super(application, taskCallback);
	}

	@Override
	public void doRequest(TaskContext taskContext) {
		int result = (Integer) taskContext.getPayload();
		// A result of 1 sets status 0, and any other value sets 2. The payload must be a non-null
		// Integer, or the unboxing throws.
		taskContext.getTaskMark().setTaskStatus(result == 1 ? 0 : 2);
	}
}
