/*
 * Casts the task payload to a FileScanCallback and stores it in the data module's repository as
 * its listener.
 */
package com.mobile.launcher;

public class SystemInfoUpdater extends StatsUpdater {

    public SystemInfoUpdater(ModularApplication application, ResultReceiver sink) {
        super(application, sink);
    }

    @Override
    public void doRequest(TaskContext context) {
        final FileScanCallback listener = (FileScanCallback) context.getPayload();
        getStatsStore().setListener(listener);
    }
}
