package com.mobile.launcher;

public abstract class StatsUpdater extends AbstractRequestTask {

    public StatsUpdater(ModularApplication application, ResultReceiver sink) {
        super(application, sink);
    }

    protected DataModule getDataModule() {
        // Looks the module up under the name "data_module". The cast assumes a DataModule is
        // registered there.
        return (DataModule) app.getSubModule("data_module");
    }

    protected DeviceState getStatsStore() {
        return getDataModule().getRepository();
    }
}
