package com.mobile.launcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Lazy container: each component class is created once through createComponent and then cached.
 * Also holds the application's device config, info manager and module manager.
 */
public class BaseComponentProvider {

    protected ModularApplication app;
    protected ModularApplication application;
    protected ModularApplication context;
    protected ModularApplication host;

    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    private DeviceConfig deviceConfig;
    private InfoManager infoManager;
    private ModuleManager moduleManager;

    public BaseComponentProvider(ModularApplication app) {
        this.app = app;
        this.application = app;
        this.context = app;
        this.host = app;
    }

    public synchronized <T> T getComponent(Class<T> clazz) {
        Object component = components.get(clazz);
        if (component == null) {
            component = createComponent(clazz, clazz.getName());
            if (component != null) {
                components.put(clazz, component);
            }
        }
        return (T) component;
    }

    /**
     * Subclasses build the classes they know; an unknown class gives null.
     */
    protected <T> T createComponent(Class<T> clazz, String key) {
        return null;
    }

    public synchronized DeviceConfig getDeviceConfig() {
        if (deviceConfig == null) {
            deviceConfig = new DeviceConfig();
        }
        return deviceConfig;
    }

    public synchronized InfoManager getInfoManager() {
        if (infoManager == null) {
            infoManager = new InfoManager(app);
        }
        return infoManager;
    }

    public synchronized ModuleManager getModuleManager() {
        if (moduleManager == null) {
            moduleManager = new ModuleManager();
        }
        return moduleManager;
    }
}
