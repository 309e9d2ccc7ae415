/*
 * Casts the task payload to StorageInfo and stores it in the data module's repository as the
 * storage stats.
 */
package com.mobile.launcher;

public  class BatteryStatsUpdater extends StatsUpdater {

    public BatteryStatsUpdater(ModularApplication application, ResultReceiver sink) {
        super(application, sink);
    }

    @Override
    public void doRequest(TaskContext context) {
        final StorageInfo stats = (StorageInfo) context.getPayload();
        getStatsStore().setStorage(stats);
    }
}
