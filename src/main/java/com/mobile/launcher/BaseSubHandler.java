package com.mobile.launcher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receiver on the application's message bus: the bus calls handleMessage for each message, in
 * registration order. Messages sent through it are handled on the main looper. It wraps a Handler
 * instead of extending one, since LauncherModule declares its own void sendEmptyMessage(int) and
 * Handler's is final.
 */
public class BaseSubHandler {

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseSubHandler.this.handleMessage(msg);
        }
    };

    public void handleMessage(Message msg) {
    }

    public void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendEmptyMessageDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }
}
