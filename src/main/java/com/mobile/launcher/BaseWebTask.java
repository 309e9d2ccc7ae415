/*
 * A presenter whose start and receiveResult are both empty, so it does no work of its own.
 */
package com.mobile.launcher;

public class BaseWebTask
        extends BasePresenter{

    public BaseWebTask(ModularApplication app, BasePresenter.FlushListener listener) {
        super(app, listener);
    }

    public void start() {

    }

    @Override
    public void receiveResult(TaskMark result, ActionException exception, Object data) {

    }
}
