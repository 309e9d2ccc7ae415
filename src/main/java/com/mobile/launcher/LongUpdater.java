/*
 * Unboxes a Long payload as a timestamp and stores it in the data module's repository; a null
 * payload throws on unboxing.
 */
package com.mobile.launcher;

public class LongUpdater extends StatsUpdater {

    public LongUpdater(ModularApplication application, ResultReceiver sink) {
        super(application, sink);
    }

    @Override
    public void doRequest(TaskContext context) {
        final long timestamp = (Long) context.getPayload();
        getStatsStore().setTimestamp(timestamp);
    }
}
