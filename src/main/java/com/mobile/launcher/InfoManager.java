package com.mobile.launcher;

/**
 * The application's info manager, handed to the API calls.
 */
public class InfoManager {

    protected ModularApplication app;

    public InfoManager(ModularApplication app) {
        this.app = app;
    }
}
