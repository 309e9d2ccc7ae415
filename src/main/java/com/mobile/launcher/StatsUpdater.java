package com.mobile.launcher;

public abstract class StatsUpdater extends AbstractRequestTask {

    public StatsUpdater(ModularApplication application, ResultReceiver sink) {
        super(application, sink);
    }

    protected LauncherTask getDataModule() {
        // Looks the module up under the name "data_module". The cast assumes the data module
        // (a LauncherTask) is registered there.
        return (LauncherTask) context.getSubModule("data_module");
    }

    protected DeviceState getStatsStore() {
        return getDataModule().getRepository();
    }
}
