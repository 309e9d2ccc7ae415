package com.mobile.launcher;

/**
 * Base for managers bound to one host application instance.
 */
public abstract class MobManager<A extends AdHostContext> {
    public final static String TAG = "sv";


    protected A app;

    private boolean initialized = false;

    private long lastActionTime = 0;


    public MobManager(A app) {
        this.app = app;
    }
}
