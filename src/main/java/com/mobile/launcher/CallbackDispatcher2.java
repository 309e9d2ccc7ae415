/*
 * Handler callback in which what 0 asks the worker to quit if idle, and what 1 runs msg.obj as a
 * Runnable. Every message counts as handled, including unknown ones.
 */
package com.mobile.launcher;

import android.os.Handler;
import android.os.Message;

/**
 * Callback dispatcher.
 */
class CallbackDispatcher2 implements Handler.Callback {
    final BackgroundWorker target;

    CallbackDispatcher2(BackgroundWorker target) {
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                target.quitIfIdle();
                break;
            case 1:
                target.runThenScheduleQuit((Runnable)msg.obj);
                break;
        }
        return true;
    }
}
