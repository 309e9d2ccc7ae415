package com.mobile.launcher;

/**
 * The launcher's application base, the type that the screens and modules see.
 */
public abstract class BaseLauncherApplication extends BaseActivity3 {

    /**
     * The device data module, registered as "data_module".
     */
    public LauncherTask getDataModule() {
        return (LauncherTask) getSubModule("data_module");
    }

    /**
     * The caller show module, registered as "caller_module".
     */
    public CallerModule getCallerModule() {
        return (CallerModule) getSubModule("caller_module");
    }

    public AdModule getADModule() {
        return (AdModule) getSubModule("ad_module");
    }

    public AdSceneHelper getAdSceneManager() {
        return getADModule().getSceneManager();
    }

    /**
     * No billing client in this build yet: never subscribed.
     */
    public boolean isbSubscription() {
        return false;
    }
}
