/*
 * Manages single-video downloads named by one id, mirroring each change into the task store
 * (videoDownloadDao) and the status store (videoStatusDao), while videoItemDao holds the source
 * video items. handleServiceRequest matches the intent action, loads the task or item by
 * download_item_id, checks the state the action requires and throws IllegalStateException when it
 * is not met. REQUEST and LATER build a task from the source item through createDownloadItem when
 * none is stored. Results come back through handlePostExecute into handleResultCode, each state
 * change ends by posting a status Message, and success and failure are also recorded as events
 * through AdRecordHelper.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

import java.io.File;

public class VideoDownloadHandler extends BaseDownloadHandler {

    /**
     * Task records keyed by the task id; getItemById results are cast to WebVideoTask throughout.
     */
    private GenericTaskStore videoDownloadDao;
    /**
     * Source video items; REQUEST and LATER read them, and updateProgress reads them to compare
     * sizes.
     */
    private VideoItemStore videoItemDao;
    /**
     * Status rows keyed by the task id, written with a state, a downloaded amount and a timestamp.
     */
    private VideoDownloadDao videoStatusDao;

    /**
     * Each callback casts the task to WebVideoTask; a task of another type throws
     * ClassCastException.
     */
    @Override
    public void handleDownloadAfter(BaseDownloadable task) throws Exception {
        onAfterDownload((WebVideoTask) task);
    }

    @Override
    public void handleDownloadBefore(BaseDownloadable task) throws Exception {
        onBeforeDownload((WebVideoTask) task);
    }

    @Override
    public void handleDownloadProgress(BaseDownloadable task, long size) throws Exception {
        updateProgress((WebVideoTask) task, size);
    }

    @Override
    public void handlePostExecute(int result, BaseDownloadable task) {
        handleResultCode(result, (WebVideoTask) task);
    }

    @Override
    public void prepareAddDownloadTask(BaseDownloadable task) {
        onAddTask((WebVideoTask) task);
    }

    /**
     * The three stores are fetched once from the "browser_module" submodule and kept for the
     * handler's lifetime.
     */
    public VideoDownloadHandler(ModularApplication application) {
        super(application);
        VideoDownloadModule subModule = (VideoDownloadModule) application.getSubModule("browser_module");
        videoDownloadDao = subModule.getVideoDownloadDao();
        videoItemDao = subModule.getVideoItemDao();
        videoStatusDao = subModule.getVideoStatusDao();
    }

    public void startDownload(WebVideoTask downloadItem) {
        try {
            // State 5 and the row from insertVideo are written before the write check. An
            // unwritable path ends in state 6 with code 116.
            videoDownloadDao.updateState(downloadItem, 5);
            videoStatusDao.insertVideo(downloadItem);
            if (StorageUtils.canWriteDirectory(downloadItem.getSavePath())) {
                // Only a queued task gets the start message, with the task as obj.
                handleAddDownloadTask(downloadItem);
                Message msg = Message.obtain();
                msg.what = AppResources.IdRes.msg_video_download_status_start;
                msg.obj = downloadItem;
                downloadItem.cancel();
                imContext.handleMobMessage(msg);
            } else {
                onDownloadFailed(downloadItem, 116);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 暂停任务，状态改为 6 */
    public void pauseDownload(WebVideoTask downloadItem) {
        try {
            // Stopping comes first; the task then gets state 6 in the task store, and state 6 with
            // the progress rounded up in the status store, before the pause message is posted.
            hanleStopDownloadTask(downloadItem);
            videoDownloadDao.updateState(downloadItem, 6);
            videoStatusDao.updateStateDsizeTime(downloadItem.getId(), 6, Math.ceil(downloadItem.getProgress()), downloadItem.getTimestamp());

            Message msg = Message.obtain();
            msg.what = AppResources.IdRes.msg_video_download_status_pause;
            msg.obj = downloadItem;
            downloadItem.cancel();
            imContext.handleMobMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes state 5 to both stores, passing the progress as it is rather than rounded, before the
     * write check; if the save path is writable the task is queued and the retry message is
     * posted.
     */
    public void retryDownload(WebVideoTask downloadItem) {
        try {
            Message msg = Message.obtain();
            videoDownloadDao.updateState(downloadItem, 5);
            videoStatusDao.updateStateDsizeTime(downloadItem.getId(), 5, downloadItem.getProgress(), downloadItem.getTimestamp());
            if (StorageUtils.canWriteDirectory(downloadItem.getSavePath())) {
                handleAddDownloadTask(downloadItem);
                msg.what = AppResources.IdRes.msg_video_download_status_retry;
                msg.obj = downloadItem;
                downloadItem.cancel();
                imContext.handleMobMessage(msg);
            } else {
                // The parent directory is created when possible, but this attempt still ends in
                // onDownloadFailed with 116.
                StorageUtils.ensureParentDir(new File(downloadItem.getSavePath()));
                onDownloadFailed(downloadItem, 116);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 取消下载
    public void cancelTask(WebVideoTask downloadItem){
        // Cancel and restore both end here, removing the task entirely.
        cancelDownload(downloadItem);
    }

    /**
     * Stops the running task, drops the task record and the status row, then posts the cancel
     * message; removeDownload does the same without stopping the task.
     */
    public void cancelDownload(WebVideoTask downloadItem) {
        try {
            handleCancelDownloadTask(downloadItem);
            videoDownloadDao.remove(downloadItem.getId());
            videoStatusDao.deleteVideo(downloadItem.getId());
            Message message = Message.obtain();
            message.what = AppResources.IdRes.msg_video_download_status_cancel;
            message.obj = downloadItem;
            downloadItem.cancel();
            imContext.handleMobMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the task in state 6 and inserts its status row without queuing anything, so a
     * deferred task is stored like a paused one.
     */
    public void deferDownload(WebVideoTask downloadItem) {
        try {
            videoDownloadDao.updateState(downloadItem, 6);
            videoStatusDao.insertVideo(downloadItem);
            final Message message = Message.obtain();
            message.what = AppResources.IdRes.msg_video_download_status_later;
            message.obj = downloadItem;
            downloadItem.cancel();
            imContext.handleMobMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In this handler it is reached only from DELETE, which requires state 4, so the task being
     * removed has already completed.
     */
    public void removeDownload(WebVideoTask downloadItem) {
        try {
            videoDownloadDao.remove(downloadItem.getId());
            videoStatusDao.deleteVideo(downloadItem.getId());
            Message message = Message.obtain();
            message.what = AppResources.IdRes.msg_action_video_download_delete;
            message.obj = downloadItem;
            downloadItem.cancel();
            imContext.handleMobMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 completes after a size check, 2 fails with 117, 4 reports the attributes error with 122, 5
     * cancels, 3 pauses, and any other value fails with 115.
     */
    public void handleResultCode(int result, WebVideoTask downloadItem){
        if (result == 0) {
            onDownloadComplete(downloadItem);
        } else if (result == 2) {
            onDownloadFailed(downloadItem, 117);
        } else if (result == 4) {
            onFileAttributesError(downloadItem, 122);
        } else if (result == 5){
            cancelDownload(downloadItem);
        } else if (result == 3){
            pauseDownload(downloadItem);
        } else {
            onDownloadFailed(downloadItem, 115);
        }
    }

    /**
     * Completion requires the progress, truncated to long, to be nonzero and equal to the bytes at
     * the save path: progress 8192.0 with an 8192-byte file completes, while an 8000-byte file or
     * zero progress goes to onFileAttributesError with 122.
     */
    private void onDownloadComplete(WebVideoTask downloadItem) {
        try {
            long endSize = StorageUtils.getPathSize(downloadItem.getSavePath());
            long totalBytes = (long) downloadItem.getProgress();
            if (totalBytes != 0 && endSize == totalBytes) {
                long currentTimeMs = System.currentTimeMillis();
                downloadItem.setTimestamp(currentTimeMs);
                videoDownloadDao.updateState(downloadItem, 4);
                // The status row receives the task's size as the final amount, with the same
                // timestamp just set on the task.
                videoStatusDao.updateStateDsizeTime(downloadItem.getId(), 4, downloadItem.getSize(), downloadItem.getTimestamp());

                final Message completeMsg = Message.obtain();
                completeMsg.obj = downloadItem;
                downloadItem.cancel();
                completeMsg.what = AppResources.IdRes.msg_video_download_status_complete;
                imContext.handleMobMessage(completeMsg);
                // The success event is recorded after the complete message; the mismatch branch
                // records down_failed inside onFileAttributesError instead.
                AdRecordHelper.recordEvent(imContext, "fun", "download", "down_succ");
            } else {
                onFileAttributesError(downloadItem, 122);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onFileAttributesError(WebVideoTask downloadItem, int msgResId) {
        // The failure event is recorded before the try block, so it is logged even when a store
        // write below throws.
        AdRecordHelper.recordEvent(imContext, "fun", "download", "down_failed");
        try {
            // The task store gets state 9 here, while the status row gets state 6 with the
            // rounded-up progress.
            videoDownloadDao.updateState(downloadItem, 9);
            videoStatusDao.updateStateDsizeTime(downloadItem.getId(), 6, Math.ceil(downloadItem.getProgress()), downloadItem.getTimestamp());
            final Message failureMsg = Message.obtain();
            failureMsg.obj = downloadItem;
            downloadItem.cancel();
            failureMsg.what = AppResources.IdRes.msg_action_video_download_file_attributes_error;
            failureMsg.arg2 = msgResId;
            imContext.handleMobMessage(failureMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes state 6 to both stores with the progress rounded up, e.g. 999.1 gives 1000.0, then
     * records down_failed and posts the fail message with msgResId in arg2.
     */
    private void onDownloadFailed(WebVideoTask downloadItem, int msgResId) {
        try {
            videoDownloadDao.updateState(downloadItem, 6);
            videoStatusDao.updateStateDsizeTime(downloadItem.getId(), 6, Math.ceil(downloadItem.getProgress()), downloadItem.getTimestamp());
            final Message failureMsg = Message.obtain();
            failureMsg.obj = downloadItem;
            downloadItem.cancel();
            failureMsg.what = AppResources.IdRes.msg_video_download_status_fail;
            failureMsg.arg2 = msgResId;
            AdRecordHelper.recordEvent(imContext, "fun", "download", "down_failed");
            imContext.handleMobMessage(failureMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the new progress, then compares the source item's size with the task's; when the item
     * exists and the sizes differ, the item and the status row take the task's size. Exceptions
     * propagate to the caller instead of being printed.
     */
    public void updateProgress(WebVideoTask downloadItem, long size) throws Exception {
        videoDownloadDao.updateProgress(downloadItem, size);
        VideoItem record = videoItemDao.getItemById(downloadItem.getId());
        boolean isComplete = (record != null && record.getSize() != downloadItem.getSize());
        if (isComplete) {
            record.setFileSize(downloadItem.getSize());
            videoStatusDao.updateSize(downloadItem.getId(), downloadItem.getSize());
        }
    }

    /**
     * Each action works on a single task: RETRY needs state 6, LATER needs a source item in state
     * 0, PAUSE needs 5, DELETE needs 4, RESTORE needs 6 or 4, and CANCEL needs only that the task
     * exists.
     */
    @Override
    public void handleServiceRequest(Intent intent, int startId) {
        final String downloadServiceRequest = "com.app.browser.download.ACTION_SERVICE_VIDEO_DOWNLOAD_REQUEST";
        final String downloadServiceCancel = "com.app.browser.download.ACTION_SERVICE_VIDEO_DOWNLOAD_CANCEL";
        final String downloadServiceRetry = "com.app.browser.download.ACTION_SERVICE_VIDEO_DOWNLOAD_RETRY";
        final String downloadServiceLater = "com.app.browser.download.ACTION_SERVICE_VIDEO_DOWNLOAD_LATER";
        final String downloadServicePasude = "com.app.browser.download.ACTION_SERVICE_VIDEO_DOWNLOAD_PAUSE";
        final String downloadServiceDelete = "com.app.browser.download.ACTION_SERVICE_VIDEO_DOWNLOAD_DELETE";
        final String downloadServiceRestore = "com.app.browser.download.ACTION_SERVICE_VIDEO_DOWNLOAD_RESTORE";
        if(downloadServiceRequest.equals(intent.getAction())) {
            long itemId = intent.getLongExtra("download_item_id", -49L);
            // REQUEST starts from the source item rather than a stored task, so an item never
            // downloaded before can still be requested.
            VideoItem appItem = videoItemDao.getItemById(itemId);
            if (appItem == null) {
                throw new IllegalStateException("appItem is invalid: " + appItem);
            }
            Counter counter = (Counter) intent.getSerializableExtra("download_item_buss_id");
            WebVideoTask downloadItem = createDownloadItem(appItem, counter);
            // A null task means getVideoDir gave no path; createDownloadItem has already posted
            // the need-sdcard message.
            if(downloadItem != null) {
                if(downloadItem.getState() != 4) {
                    startDownload(downloadItem);
                } else {
                    // A task already in state 4 is not restarted; a short toast is shown instead.
                    ToastHelper.showShortToast(imContext, ResourceUtil.getString(imContext, AppResources.StringRes.browser_repeat_download_option));
                }
            }
        } else if(downloadServiceCancel.equals(intent.getAction())) {
            long itemId = intent.getLongExtra("download_item_id", -49L);
            WebVideoTask downloadItem = (WebVideoTask) videoDownloadDao.getItemById(itemId);
            if(downloadItem == null) {
                throw new IllegalStateException("downloadItem is invalid: " + downloadItem);
            }
            cancelDownload(downloadItem);
        }  else if(downloadServiceRetry.equals(intent.getAction())) {
            long itemId = intent.getLongExtra("download_item_id", -49L);
            WebVideoTask downloadItem = (WebVideoTask) videoDownloadDao.getItemById(itemId);
            // A missing task or any state other than 6 throws; pause, defer and failure all write
            // state 6, so tasks left by any of them can be retried.
            if (downloadItem == null || downloadItem.getState() != 6) {
                throw new IllegalStateException("downloadItem is invalid: " + downloadItem);
            }
            retryDownload(downloadItem);
        } else if(downloadServiceLater.equals(intent.getAction())) {
            long itemId = intent.getLongExtra("download_item_id", -49L);
            VideoItem appItem = videoItemDao.getItemById(itemId);
            if (appItem == null || appItem.getState() != 0) {
                throw new IllegalStateException("videoItem is invalid: " + appItem);
            }
            Counter counter = (Counter) intent.getSerializableExtra("download_item_buss_id");
            WebVideoTask downloadItem = createDownloadItem(appItem, counter);
            if(downloadItem != null) {
                deferDownload(downloadItem);
            }
        } else  if(downloadServicePasude.equals(intent.getAction())){
            long itemId = intent.getLongExtra("download_item_id", -49L);
            WebVideoTask downloadItem = (WebVideoTask) videoDownloadDao.getItemById(itemId);
            // Only a task in state 5, the state written on start and retry, can be paused.
            if (downloadItem == null || downloadItem.getState() != 5) {
                throw new IllegalStateException("downloadItem is invalid: " + downloadItem);
            }
            pauseDownload(downloadItem);
        } else if(downloadServiceDelete.equals(intent.getAction())){
            long itemId = intent.getLongExtra("download_item_id", -49L); // 下载项ID
            WebVideoTask downloadItem = (WebVideoTask) videoDownloadDao.getItemById(itemId);
            if (downloadItem == null || downloadItem.getState() != 4) {
                throw new IllegalStateException("downloadItem is invalid: " + downloadItem);
            }
            removeDownload(downloadItem);
        } else if(downloadServiceRestore.equals(intent.getAction())){
            long itemId = intent.getLongExtra("download_item_id", -49L);
            WebVideoTask downloadItem = (WebVideoTask) videoDownloadDao.getItemById(itemId);
            // Restore accepts state 6 or 4 and then removes the task through cancelTask.
            if(downloadItem == null || (downloadItem.getState() != 6 && downloadItem.getState() != 4)) {
                throw new IllegalStateException("downloadItem is invalid: " + downloadItem);
            }
            cancelTask(downloadItem);
        }
    }

    /**
     * Returns the stored task for the item id unchanged when one exists, so the counter argument
     * reaches only newly built tasks. Otherwise a new task is built in state 6, with id and video
     * id both set to the item id, its save path from getVideoDir and the current time as
     * timestamp; this method does not store it.
     */
    private WebVideoTask createDownloadItem(VideoItem appItem, Counter counter) {
        VideoDownloadModule subModel = (VideoDownloadModule) imContext.getSubModule("browser_module");
        WebVideoTask downloadItem = (WebVideoTask) videoDownloadDao.getItemById(appItem.getId());
        if (downloadItem == null) {
            // A null directory means no task can be built; the need-sdcard message is posted with
            // a null obj and null is returned.
            String filePath = subModel.getUrlResolver().getVideoDir(appItem.getId());
            if (filePath != null) {
                downloadItem = new WebVideoTask();
                downloadItem.setId(appItem.getId());
                downloadItem.setVideoId(appItem.getId());
                downloadItem.setState(6);
                downloadItem.setSavePath(filePath);
                downloadItem.setWebUrl(appItem.getWebUrl());
                downloadItem.setName(appItem.getTitle());
                downloadItem.setSize(appItem.getSize());
                downloadItem.setCounter(counter);
                downloadItem.setDownloadUrl(appItem.getDownloadUrl());
                downloadItem.setMediaWrapper(appItem.getMediaWrapper());
                downloadItem.setTimestamp(System.currentTimeMillis());
            } else {
                final Message downloadMessage = Message.obtain();
                downloadMessage.what = AppResources.IdRes.msg_video_download_status_need_sdcard;
                downloadMessage.obj = downloadItem;
                imContext.handleMobMessage(downloadMessage);
            }
        }
        return downloadItem;
    }

    @Override
    public void handleServiceExit() {
        // Posts the video service-over message without any payload.
        Message msg = Message.obtain();
        msg.what = AppResources.IdRes.msg_action_video_download_service_over;
        imContext.handleMobMessage(msg);
    }

    /**
     * These hooks are empty, so the add, before and after callbacks do nothing beyond the cast.
     */
    public void onAddTask(WebVideoTask info) {

    }

    public void onBeforeDownload(WebVideoTask info) {

    }

    public void onAfterDownload(WebVideoTask info) {

    }
}
