package com.mobile.launcher;

/**
 * Lock component built on the lock settings.
 */
public class LockController {

    private final BaseLauncherApplication app;
    private final LockSettings settings;
    private final LockModule module;

    public LockController(BaseLauncherApplication app, LockSettings settings, LockModule module) {
        this.app = app;
        this.settings = settings;
        this.module = module;
    }
}
