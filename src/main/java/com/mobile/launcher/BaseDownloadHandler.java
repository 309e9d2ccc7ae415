package com.mobile.launcher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A download service part: runs one HttpDownloadTask per item and passes the task's steps to the
 * subclass hooks. A task that was stopped or cancelled here reports no result.
 */
public abstract class BaseDownloadHandler implements ServiceCallback {

    protected ModularApplication imContext;

    private final Map<Long, DownloadTask2> tasks = new ConcurrentHashMap<Long, DownloadTask2>();

    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onDownloadStart(BaseDownloadable item) throws Exception {
            handleDownloadBefore(item);
        }

        @Override
        public void onDownloadProgress(BaseDownloadable item, long downloadedBytes) throws Exception {
            handleDownloadProgress(item, downloadedBytes);
        }

        @Override
        public void onDownloadEnd(BaseDownloadable item) throws Exception {
            handleDownloadAfter(item);
        }

        @Override
        public void onDownloadResult(DownloadTask2 task, BaseDownloadable item, int result) {
            if (tasks.remove(item.getId(), task)) {
                handlePostExecute(result, item);
            }
        }
    };

    public BaseDownloadHandler(ModularApplication application) {
        this.imContext = application;
    }

    public abstract void handleDownloadBefore(BaseDownloadable task) throws Exception;

    public abstract void handleDownloadAfter(BaseDownloadable task) throws Exception;

    public abstract void handleDownloadProgress(BaseDownloadable task, long size) throws Exception;

    public abstract void handlePostExecute(int result, BaseDownloadable task);

    public abstract void prepareAddDownloadTask(BaseDownloadable task);

    /**
     * Starts downloading the item unless a task for it is running.
     */
    protected void handleAddDownloadTask(BaseDownloadable item) {
        DownloadTask2 task = new HttpDownloadTask(imContext, listener);
        if (tasks.putIfAbsent(item.getId(), task) == null) {
            prepareAddDownloadTask(item);
            task.start(item);
        }
    }

    protected void hanleStopDownloadTask(BaseDownloadable item) {
        DownloadTask2 task = tasks.remove(item.getId());
        if (task != null) {
            task.stop();
        }
    }

    protected void handleCancelDownloadTask(BaseDownloadable item) {
        DownloadTask2 task = tasks.remove(item.getId());
        if (task != null) {
            task.cancel();
        }
    }
}
