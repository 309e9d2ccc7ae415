/*
 * Base for a named module that joins the application's message handler chain when initModule is
 * called, then runs its setup stages in order: config, data, then listeners. Incoming messages
 * reach handleModuleMessage through handleMessage, and the send helpers route messages and service
 * starts back through the application.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

public abstract class LauncherModule extends BaseSubHandler {

    protected ModularApplication app;

    protected String name;

    private volatile boolean initialized;

    public LauncherModule(ModularApplication app, String name) {
        this.app = app;
        this.name = name;
    }

    /**
     * The flag is set before registration and setup. As a result, a second call throws even if the
     * first one failed partway, and a failing setup stage leaves the module registered and marked
     * initialized.
     */
    public final LauncherModule initModule() throws Exception {
        if (initialized) throw new IllegalStateException("init module: " + name + " twice ?");
        initialized = true;

        app.registerSubHandler(this);

        initConfig();
        initData();

        initListeners();

        return this;
    }

    protected abstract void initConfig() throws Exception;

    protected abstract void initData() throws Exception;

    protected abstract void initListeners() throws Exception;

    public abstract ActionRegistry getState();

    public abstract void release();

    protected abstract void handleModuleMessage(Message msg);

    public void sendEmptyMessage(int msg_id) {
        app.handleMobEmptyMessage(msg_id);
    }

    public void sendDelayedMessage(Message msg, long delay) {
        app.handleMobDelayMessage(msg, delay);
    }

    public void sendEmptyDelayedMessage(int msg_id, long delay) {
        app.handleMobEmptyDelayMessage(msg_id, delay);
    }
    public void startService(Intent intent){
        app.startService(intent);
    }

    @Override
    public void handleMessage(Message msg) {
        // Exceptions are printed and dropped here. Without this, one failing module would stop the
        // application's dispatch loop before it reached later sub handlers and the global handler.
        try {
            handleModuleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
