/*
 * Runnable that calls cancel on the DebugLog.ToastTask it was given.
 */
package com.mobile.launcher;

class ToastCancelRunnable implements Runnable {
    ToastCancelRunnable(DebugLog.ToastTask task) {
        this.task = task;
    }

    final DebugLog.ToastTask task;

    @Override
    public void run() {
        task.cancel();
    }
}
