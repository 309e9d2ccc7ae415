/*
 * Runs doInBackground on a shared static thread pool and brings the result or a cancellation back
 * through a static Handler. execute moves status from PENDING to RUNNING, calls onPreExecute on
 * the calling thread, stores params in the worker and submits the FutureTask. When the future
 * completes, TaskFuture posts a message. The handler turns that message into finish, which calls
 * onPostExecute and then sets FINISHED, or into onCancelled.
 */
package com.mobile.launcher;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class RunAsyncTask<Params, Progress, Result>
{
    private static final BlockingQueue<Runnable> TASK_QUEUE;
    private static final ThreadFactory THREAD_FACTORY;
    private static final ThreadPoolExecutor EXECUTOR;
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of whichever
     * thread first initializes RunAsyncTask. Initializing the class on a thread without a Looper
     * throws.
     */
    static final TaskHandler HANDLER = new TaskHandler();
    /**
     * Volatile because execute writes it on the caller's thread and finish writes it on the
     * handler's thread.
     */
    private volatile Status status = Status.PENDING;
    private final WorkerCallable<Params, Result> worker = new TaskWorker(this);
    private final FutureTask<Result> future = new TaskFuture(this, worker);
    
    static {
        TASK_QUEUE = new LinkedBlockingQueue<>(128);
        THREAD_FACTORY = new TaskThreadFactory();
        // Keeps 6 core threads and grows toward 128 only once the 128-slot queue is full; extra
        // threads exit after 10 idle seconds. With 6 busy threads, submissions 7 through 134 wait
        // in the queue and submission 135 starts a seventh thread. If nothing finishes, the 257th
        // submission is rejected with RejectedExecutionException.
        EXECUTOR = new ThreadPoolExecutor(6, 128, 10L, TimeUnit.SECONDS, TASK_QUEUE, THREAD_FACTORY);
    }
    
    protected abstract Result doInBackground(final Params... p0);

    protected void onPostExecute(final Result result) {
    }
    
    protected void onProgressUpdate(final Progress... values) {
    }
    
    protected void onPreExecute() {
    }
    
    protected void onCancelled() {
    }
    
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }
    
    public final RunAsyncTask<Params, Progress, Result> execute(final Params... params) {
        // A task runs only once: a RUNNING or FINISHED status throws IllegalStateException, so
        // each run needs a new instance.
        if (this.status != Status.PENDING) {
            switch (this.status) {
                default: {
                    this.status = Status.RUNNING;
                    this.onPreExecute();
                    this.worker.params = params;
                    RunAsyncTask.EXECUTOR.execute(this.future);
                    return this;
                }
                case RUNNING: {
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                }
                case FINISHED: {
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                }
            }
        }
        // onPreExecute runs on the caller before submission. Params are stored before the future
        // reaches the pool, and handing a task to an Executor guarantees that the pool thread sees
        // that earlier write.
        this.status = Status.RUNNING;
        this.onPreExecute();
        this.worker.params = params;
        RunAsyncTask.EXECUTOR.execute(this.future);
        return this;
    }
    
    private void finish(final Result result) {
        // Passes null instead of the result if the future reports cancellation. Status becomes
        // FINISHED only after onPostExecute returns.
        this.onPostExecute(this.isCancelled() ? null : result);
        this.status = Status.FINISHED;
    }
    
    static class TaskResult<Data>
    {
        final RunAsyncTask task;
        final Data[] data;
        
        TaskResult(final RunAsyncTask task, final Data... data) {
            this.task = task;
            this.data = data;
        }
    }
    
    abstract static class WorkerCallable<Params, Result> implements Callable<Result>
    {
        /**
         * Set by execute before submission and read by the worker on a pool thread.
         */
        Params[] params;
    }
    
    static class TaskHandler extends Handler
    {
        @Override
        public void handleMessage(final Message msg) {
            final TaskResult result = (TaskResult)msg.obj;
            // Codes 1 and 3 come from TaskFuture; code 2 passes the whole data array to
            // onProgressUpdate.
            switch (msg.what) {
                case 3: {
                    result.task.onCancelled();
                    break;
                }
                case 1: {
                    // TaskFuture wraps the result in a one-element array, so element 0 is the
                    // value doInBackground returned.
                    result.task.finish(result.data[0]);
                    break;
                }
                case 2: {
                    result.task.onProgressUpdate(result.data);
                    break;
                }
            }
        }
    }
    
    public enum Status
    {
        PENDING, 
        RUNNING, 
        FINISHED;
    }
}
