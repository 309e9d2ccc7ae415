package com.mobile.launcher;

/**
 * Lock component that joins the application with its data source.
 */
public class LockPresenter {

    private final BaseLauncherApplication app;
    private final LockDataSource dataSource;

    public LockPresenter(BaseLauncherApplication app, LockDataSource dataSource) {
        this.app = app;
        this.dataSource = dataSource;
    }
}
