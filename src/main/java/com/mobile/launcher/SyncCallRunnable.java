package com.mobile.launcher;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs the callable for submitAndWait, stores its result (null if it throws) and wakes the waiter.
 */
class SyncCallRunnable implements Runnable {
    final BackgroundWorker outer;
    final AtomicReference result;
    final Callable callable;
    final ReentrantLock lock;
    final AtomicBoolean waiting;
    final Condition condition;

    SyncCallRunnable(BackgroundWorker worker, AtomicReference result, Callable call, ReentrantLock lock,
                     AtomicBoolean waiting, Condition condition) {
        outer = worker;
        this.result = result;
        callable = call;
        this.lock = lock;
        this.waiting = waiting;
        this.condition = condition;
    }

    @Override
    public void run() {
        try {
            result.set(callable.call());
        } catch (Exception ex) {
            // the waiter gets null
        }
        lock.lock();
        try {
            waiting.set(false);
            condition.signal();
        } finally {
            lock.unlock();
        }
    }
}
