/*
 * Casts the task payload to CPUInfo and stores it in the data module's repository as the CPU
 * stats.
 */
package com.mobile.launcher;

public  class CpuStatsUpdater extends StatsUpdater {

    public CpuStatsUpdater(ModularApplication application, ResultReceiver sink) {
        super(application, sink);
    }

    @Override
    public void doRequest(TaskContext context) {
        final CPUInfo stats = (CPUInfo) context.getPayload();
        getStatsStore().setCpu(stats);
    }
}
