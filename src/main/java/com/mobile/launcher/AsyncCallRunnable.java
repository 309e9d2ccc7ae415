/*
 * Runs a Callable on whatever thread executes this runnable, then posts a ResultDispatcher to the
 * handler so the result is delivered on the handler's thread.
 */
package com.mobile.launcher;

import android.os.Handler;

import java.util.concurrent.Callable;

class AsyncCallRunnable implements Runnable {
    final BackgroundWorker outer;
    final Callable callable;
    final Handler handler;
    final BackgroundWorker.ResultConsumer callback;

    AsyncCallRunnable(BackgroundWorker worker, Callable call, Handler handler, BackgroundWorker.ResultConsumer callback) {
        outer = worker;
        callable = call;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object result = null;
        // Any exception from the call is dropped, and null is posted as the result.
        try {
            result = this.callable.call();
        } catch (Exception ex) {
            // ignored
        }

        // The dispatcher gets this runnable, so it can read the callback from it.
        this.handler.post(new ResultDispatcher(this, result));
    }
}
