/*
 * Concrete BaseRequestTask whose doRequest is empty, so its result field stays null.
 */
package com.mobile.launcher;

public class RequestTask extends BaseRequestTask {

	public RequestTask(ModularApplication context, ResultReceiver taskRef) {
		super(context, taskRef);
	}

	@Override
	public void doRequest(TaskContext exeContext) {

	}
}
