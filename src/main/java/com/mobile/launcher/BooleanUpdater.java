/*
 * Reads the task payload as a Boolean; a null payload fails on unboxing and any other type fails
 * on the cast.
 */
package com.mobile.launcher;

public class BooleanUpdater extends StatsUpdater {

    public BooleanUpdater(ModularApplication application, ResultReceiver sink) {
        super(application, sink);
    }

    @Override
    public void doRequest(TaskContext context) {
        final boolean allowStorage = (Boolean) context.getPayload();
    }
}
