package com.mobile.launcher;

/**
 * Receives the steps of one download task, on the task's thread.
 */
public interface DownloadListener {

    void onDownloadStart(BaseDownloadable item) throws Exception;

    void onDownloadProgress(BaseDownloadable item, long downloadedBytes) throws Exception;

    void onDownloadEnd(BaseDownloadable item) throws Exception;

    /**
     * result: 0 done, 2 failed, 3 stopped, 4 size differs from the announced length, 5 cancelled.
     */
    void onDownloadResult(DownloadTask2 task, BaseDownloadable item, int result);
}
