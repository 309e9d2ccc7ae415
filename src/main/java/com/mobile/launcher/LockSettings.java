package com.mobile.launcher;

/**
 * Lock component for the lock settings, built on the lock presenter component.
 */
public class LockSettings {

    private final LockPresenter presenter;
    private final BaseLauncherApplication app;
    private final LockModule module;

    public LockSettings(LockPresenter presenter, BaseLauncherApplication app, LockModule module) {
        this.presenter = presenter;
        this.app = app;
        this.module = module;
    }
}
