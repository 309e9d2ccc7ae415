/*
 * Casts the task payload to ProcessSnapshot and stores it in the data module's repository through
 * setProcesses.
 */
package com.mobile.launcher;

public  class StorageStatsUpdater extends StatsUpdater {

    public StorageStatsUpdater(ModularApplication application, ResultReceiver sink) {
        super(application, sink);
    }

    @Override
    public void doRequest(TaskContext context) {
        final ProcessSnapshot stats = (ProcessSnapshot) context.getPayload();
        getStatsStore().setProcesses(stats);
    }
}
