/*
 * Adds no behavior to BaseRequestTask, so subclasses must still implement doRequest.
 */
package com.mobile.launcher;

public abstract class AbstractRequestTask extends BaseRequestTask {

	public AbstractRequestTask(ModularApplication context, ResultReceiver taskRef) {
		super(context, taskRef);
	}

}
