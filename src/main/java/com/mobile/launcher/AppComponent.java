/*
 * Abstract base that keeps the owning application, typed by A, in the protected app field for
 * subclasses.
 */
package com.mobile.launcher;

public abstract class AppComponent<A extends ModularApplication> {
    public final static String TAG = "sv";


    protected A app;

    private boolean initialized = false;

    private long lastActionTime = 0;


    public AppComponent(A app) {
        this.app = app;
    }
}
