/*
 * FutureTask that, when its callable completes, reads the outcome and posts it to
 * RunAsyncTask.HANDLER. It posts code 1 with the result, or code 3 when the task was cancelled.
 */
package com.mobile.launcher;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class TaskFuture extends FutureTask
{
    final RunAsyncTask owner;
    
    TaskFuture(final RunAsyncTask runAsyncTask, final Callable callable) {
        super(callable);
        this.owner = runAsyncTask;
    }
    
    @Override
    protected void done() {
        Object result = null;
        try {
            // done runs only after the task has completed, so get returns at once instead of
            // blocking.
            result = this.get();
        }
        catch (InterruptedException e) {
            // Logs and falls through, so code 1 is posted with a null result.
            Log.w("RunAsyncTask", (Throwable)e);
        }
        catch (ExecutionException e2) {
            // An exception thrown by doInBackground is rethrown unchecked on the pool thread, and
            // no message is posted.
            throw new RuntimeException("An error occured while executing doInBackground()", e2.getCause());
        }
        catch (CancellationException e3) {
            // The data array is null here; the handler's code 3 branch reads only the task.
            RunAsyncTask.HANDLER.obtainMessage(3, (Object)new RunAsyncTask.TaskResult(this.owner, (Object[])null)).sendToTarget();
            return;
        }
        catch (Throwable t) {
            throw new RuntimeException("An error occured while executing doInBackground()", t);
        }
        RunAsyncTask.HANDLER.obtainMessage(1, (Object)new RunAsyncTask.TaskResult(this.owner, new Object[] { result })).sendToTarget();
    }
}
