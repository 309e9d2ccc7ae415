package com.mobile.launcher;

/**
 * Referrer sending callback.
 */
public class ResultCallback extends ModuleTask {

	public ResultCallback(ModularApplication application, ResultReceiver taskCallback) {
		super(application, taskCallback);
	}

	@Override
	public void onResult(TaskContext taskContext) {
		int result = (Integer) taskContext.getPayload();
		taskContext.getTaskMark().setTaskStatus(result == 1 ? 0 : 2);
	}
}
