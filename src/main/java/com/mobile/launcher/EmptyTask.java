/*
 * Task whose request step does nothing; the dispatcher's clearPending runs it.
 */
package com.mobile.launcher;

public class EmptyTask extends BaseRequestTask {

    public EmptyTask(ModularApplication app, ResultReceiver result) {
        super(app, result);
    }

    @Override
    public void doRequest(TaskContext taskContext) {

    }
}
