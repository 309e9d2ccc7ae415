/*
 * Callable run on a pool thread: it sets the thread priority to 10, the value of
 * Process.THREAD_PRIORITY_BACKGROUND, then calls the owner's doInBackground with the stored
 * params.
 */
package com.mobile.launcher;

class TaskWorker extends RunAsyncTask.WorkerCallable
{
    final RunAsyncTask owner;
    
    TaskWorker(final RunAsyncTask runAsyncTask) {
        this.owner = runAsyncTask;
    }
    
    @Override
    public Object call() throws Exception {
        android.os.Process.setThreadPriority(10);
        return this.owner.doInBackground(this.params);
    }
}
