/*
 * Runs tasks one at a time on a HandlerThread that is started on first use and allowed to shut
 * down after sitting idle. enqueue creates the thread and its Handler when none exists and posts
 * each task as message 1, while runThenScheduleQuit and quitIfIdle manage the idle timer. The
 * thread and handler fields are shared between callers and the worker thread and are only read or
 * changed while holding lock. submit wraps the task together with a Handler bound to the calling
 * thread, while submitAndWait blocks the caller until the task reports back or the timeout runs
 * out.
 */
package com.mobile.launcher;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class BackgroundWorker {
    private final Object lock = new Object();
    private final String threadName;
    private final int threadPriority;
    private final int idleTimeoutMs;
    private int refCount;
    private HandlerThread thread;
    private Handler handler;
    private Handler.Callback callback = new CallbackDispatcher2(this);
    public BackgroundWorker(String threadName, int threadPriority, int idleTimeoutMs) {
        this.threadName = threadName;
        this.threadPriority = threadPriority;
        this.idleTimeoutMs = idleTimeoutMs;
        this.refCount = 0;
    }
    // message 1 runs a task, message 0 quits the idle thread
    private void enqueue(Runnable r) {
        synchronized (lock) {
            if (thread == null) {
                thread = new HandlerThread(threadName, threadPriority);
                thread.start();
                handler = new Handler(thread.getLooper(), callback);
                refCount++;
            }
            // Cancels a pending quit message so that a thread about to receive new work is not
            // shut down.
            handler.removeMessages(0);
            handler.sendMessage(handler.obtainMessage(1, r));
        }
    }
    public <T> void submit(Callable<T> task, ResultConsumer<T> callback) {
        // A Handler built without a Looper binds to the calling thread's Looper, so submit must be
        // called from a thread that has one, such as the main thread.
        Handler handler = new Handler();
        enqueue(new AsyncCallRunnable(this, task, handler, callback));
    }
    public <T> T submitAndWait(Callable<T> task, int timeoutMs) throws InterruptedException {
        final ReentrantLock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicBoolean waiting = new AtomicBoolean(true);
        enqueue(new SyncCallRunnable(this, result, task, lock, waiting, condition));
        lock.lock();
        try {
            // The task may already have finished before this thread took the lock, in which case
            // no waiting is needed.
            if (!waiting.get()) return result.get();
            // For example, timeoutMs 500 becomes 500,000,000 ns; each awaitNanos returns the time
            // still left, so an early wakeup loops again with the smaller budget.
            long awaitNanos = TimeUnit.MILLISECONDS.toNanos(timeoutMs);
            do {
                try {
                    awaitNanos = condition.awaitNanos(awaitNanos);
                } catch (InterruptedException e) { throw e; }
                if (!waiting.get()) return result.get();
            } while (awaitNanos > 0);
            // Reaching this point means the whole budget was spent while the task was still
            // pending, and the timeout is reported as an InterruptedException.
            throw new InterruptedException("timeout");
        } finally {
            lock.unlock();
        }
    }
    void runThenScheduleQuit(Runnable r) {
        r.run();
        synchronized (lock) {
            handler.removeMessages(0);
            // Restarts the idle timer after every task. With idleTimeoutMs 3000 the quit message
            // fires 3 s after the last task, unless enqueue removes it first.
            handler.sendMessageDelayed(handler.obtainMessage(0), idleTimeoutMs);
        }
    }
    void quitIfIdle() {
        synchronized (lock) {
            // A task posted while the quit message was pending keeps the thread alive. After
            // quitting, both fields are cleared so the next enqueue starts a fresh thread.
            if (handler.hasMessages(1)) return;
            thread.quit();
            thread = null;
            handler = null;
        }
    }
    public interface ResultConsumer<T> {
        void accept(T result);
    }
}
