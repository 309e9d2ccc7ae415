package com.mobile.launcher;

/**
 * Hands a weather request's answer (the repository method's result) to its receiver.
 */
public class WeatherTask extends BaseRequestTask {

    public WeatherTask(ModularApplication app, ResultReceiver receiver) {
        super(app, receiver);
    }

    @Override
    public void doRequest(TaskContext taskContext) {
        this.result = taskContext.getPayload();
    }
}
