package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

/**
 * Download part for the caller show's theme videos (CallerModule sends its requests to
 * AppStateService). The record of a download is a DownloadItem, in SimpleDownloadDao and the
 * module's download loader, in state 5 while running, 4 when done and 9 after a failure; each
 * step posts msg_caller_simple_status_download_start, _complete or _fail with the record.
 */
public class CallerDownloadHandler extends BaseDownloadHandler {

    private CallerModule callerModule;

    public CallerDownloadHandler(ModularApplication application) {
        super(application);
        callerModule = (CallerModule) application.getSubModule("caller_module");
    }

    @Override
    public void handleServiceRequest(Intent intent, int startId) {
        final String downloadRequest = "com.bckd.add.vi.ACTION_SERVICE_VIDEO_DOWNLOAD_REQUEST";
        final String downloadRestore = "com.bckd.add.vi.ACTION_SERVICE_VIDEO_DOWNLOAD_RESTORE";
        long itemId = intent.getLongExtra("download_caller_item_id", -1L);
        if (downloadRequest.equals(intent.getAction())) {
            CallerThemeItem item = callerModule.getItemLoader().getItemById(itemId);
            if (item == null) {
                throw new IllegalStateException("caller item is invalid: " + itemId);
            }
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setId(itemId);
            downloadItem.setItemId(itemId);
            downloadItem.setName(item.getTitle());
            downloadItem.setDownloadUrl(item.getDownloadUrl());
            downloadItem.setSavePath(callerModule.getFileManager().getDownloadFilePath(itemId));
            downloadItem.setTimestamp(System.currentTimeMillis());
            downloadItem.setState(5);
            try {
                callerModule.getDownloadStore().deleteById(itemId);
                callerModule.getDownloadStore().insert(downloadItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
            callerModule.getDownloadLoader().updateState(downloadItem, 5);
            startDownload(downloadItem);
        } else if (downloadRestore.equals(intent.getAction())) {
            DownloadItem downloadItem = (DownloadItem) callerModule.getDownloadLoader().getItemById(itemId);
            if (downloadItem == null) {
                throw new IllegalStateException("caller download is invalid: " + itemId);
            }
            saveState(downloadItem, 5);
            startDownload(downloadItem);
        }
    }

    private void startDownload(DownloadItem downloadItem) {
        handleAddDownloadTask(downloadItem);
        postMessage(R.id.msg_caller_simple_status_download_start, downloadItem);
    }

    /**
     * Result 0 (the whole file arrived) completes the download; any other result fails it.
     */
    @Override
    public void handlePostExecute(int result, BaseDownloadable task) {
        DownloadItem downloadItem = (DownloadItem) task;
        if (result == 0) {
            saveState(downloadItem, 4);
            postMessage(R.id.msg_caller_simple_status_download_complete, downloadItem);
        } else {
            saveState(downloadItem, 9);
            postMessage(R.id.msg_caller_simple_status_download_fail, downloadItem);
        }
    }

    private void saveState(DownloadItem downloadItem, int state) {
        callerModule.getDownloadLoader().updateState(downloadItem, state);
        try {
            callerModule.getDownloadStore().updateState(downloadItem.getItemId(), state,
                    downloadItem.getDSize(), downloadItem.getTimestamp());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postMessage(int what, DownloadItem downloadItem) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = downloadItem;
        imContext.handleMobMessage(msg);
    }

    @Override
    public void handleDownloadProgress(BaseDownloadable task, long size) throws Exception {
        callerModule.getDownloadLoader().updateProgress(task, size);
    }

    @Override
    public void handleDownloadBefore(BaseDownloadable task) throws Exception {
    }

    @Override
    public void handleDownloadAfter(BaseDownloadable task) throws Exception {
    }

    @Override
    public void prepareAddDownloadTask(BaseDownloadable task) {
    }

    @Override
    public void handleServiceExit() {
    }
}
