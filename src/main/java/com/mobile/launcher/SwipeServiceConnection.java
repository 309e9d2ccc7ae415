package com.mobile.launcher;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.SService;

/**
 * Hands the bound swipe service to its manager, and takes it back when the service goes.
 */
class SwipeServiceConnection implements ServiceConnection {
    private final SwipeManager manager;

    SwipeServiceConnection(SwipeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        manager.service = ((SService.LocalBinder) binder).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.service = null;
    }
}
