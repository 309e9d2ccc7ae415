package com.mobile.launcher;

/**
 * Builds the data module's parts once each: mark registry, query service, repository, monitor.
 */
public class AppModuleFactory extends BaseComponentProvider {

    private LauncherTask dataModule;

    public AppModuleFactory(ModularApplication app, LauncherTask dataModule) {
        super(app);
        this.dataModule = dataModule;
    }

    @Override
    protected <T> T createComponent(Class<T> clazz, String key) {
        if (clazz == ModuleRegistry.class) {
            return (T) new ModuleRegistry();
        } else if (clazz == DataQueryService.class) {
            StatsServiceImpl api = new StatsServiceImpl(app, new StatsModule());
            return (T) new DataQueryService(app, new StatsServiceWorker(api, app, dataModule));
        } else if (clazz == DeviceState.class) {
            return (T) new DeviceState(getModuleRegistry());
        } else if (clazz == MonitorListener.class) {
            return (T) new MonitorListener();
        }
        return null;
    }

    public ModuleRegistry getModuleRegistry() {
        return getComponent(ModuleRegistry.class);
    }

    public DataQueryService getSummaryModule() {
        return getComponent(DataQueryService.class);
    }

    public DeviceState getDeviceState() {
        return getComponent(DeviceState.class);
    }

    public MonitorListener getMonitor() {
        return getComponent(MonitorListener.class);
    }
}
