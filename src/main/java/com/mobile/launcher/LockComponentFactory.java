/*
 * Builds the lock module's parts for the base provider. createComponent maps each requested class
 * to a new instance and returns null for any other class. Some constructors fetch their
 * dependencies through the public getters, so a LockController first obtains LockSettings, which
 * first obtains LockPresenter. Each instance is wired to the application context and, for most of
 * them, to the owning LockModule.
 */
package com.mobile.launcher;

public class LockComponentFactory extends BaseComponentProvider {

    private LockModule lockModule;

    public LockComponentFactory(BaseLauncherApplication context, LockModule module) {
        super(context);
        this.lockModule = module;
    }

    /**
     * Matching uses exact Class identity, so a subclass of a listed type does not match and gets
     * null.
     */
    @Override
    protected <T> T createComponent(Class<T> clazz, String componentKey) {
        if(clazz == LockStore.class) {
            return (T) new LockStore();
        } else if(clazz == LockController.class) {
            return (T) new LockController((BaseLauncherApplication) context, getLockSettings(), lockModule);
        } else if(clazz == LockSettings.class) {
            return (T) new LockSettings(getLockPresenter(), (BaseLauncherApplication) context, lockModule);
        } else if(clazz == LockPresenter.class) {
            return (T) new LockPresenter((BaseLauncherApplication) context, new LockDataSource());
        } else if(clazz == LockDataStore.class) {
            return (T) new LockDataStore((BaseLauncherApplication) context, lockModule);
        }
        return null;
    }

    public LockStore getStore() {
        return getComponent(LockStore.class);
    }

    public LockSettings getLockSettings() {
        return getComponent(LockSettings.class);
    }

    public LockPresenter getLockPresenter() {
        return getComponent(LockPresenter.class);
    }

    public LockDataStore getLockDataStore() {
        return getComponent(LockDataStore.class);
    }
}
