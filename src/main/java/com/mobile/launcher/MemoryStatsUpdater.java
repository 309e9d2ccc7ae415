package com.mobile.launcher;

public  class MemoryStatsUpdater extends StatsUpdater {

    public MemoryStatsUpdater(ModularApplication application, ResultReceiver sink) {
        super(application, sink);
    }

    @Override
    public void doRequest(TaskContext context) {
        // The payload must be a MemoryInfo, or the cast throws ClassCastException.
        final MemoryInfo stats = (MemoryInfo) context.getPayload();

        getStatsStore().setMemory(stats);
    }
}
