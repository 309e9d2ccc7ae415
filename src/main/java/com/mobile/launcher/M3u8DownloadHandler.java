/*
 * Drives the downloads of every segment in an m3u8 group and keeps two stores in step: the segment
 * store (m3u8Dao), written per segment id, and the progress store (m3u8ProgressDao), written by
 * the segment's video id. handleServiceRequest matches the intent action, loads all segments of
 * the group id in download_item_id and applies start, defer, pause, delete or remove to each one.
 * The overridden handle* callbacks cast the generic task to M3u8Segment and forward to this
 * class's own methods, with handlePostExecute turning a result code into completion, failure or
 * deletion. Outcomes are posted as Messages to the application context through handleMobMessage.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

import java.io.File;
import java.util.List;

public class M3u8DownloadHandler extends BaseDownloadHandler {

    /**
     * Segment records, read by group id in handleServiceRequest and written by segment id
     * everywhere else.
     */
    private SegmentStore m3u8Dao;
    private DownloadItemStore m3u8Queue;
    /**
     * Progress rows keyed by the segment's video id; pause, failure, attributes error and
     * completion write state here as well as in m3u8Dao.
     */
    private DownloadItemDao m3u8ProgressDao;
    private M3u8ItemDao m3u8Tracker;

    /**
     * Looked up under "browser_module" and cast, so a module of another type under that name makes
     * the constructor throw ClassCastException.
     */
    private VideoDownloadModule browserModule;

    /**
     * Each callback casts the task to M3u8Segment; a task of any other type makes the cast throw
     * ClassCastException.
     */
    @Override
    public void handleDownloadAfter(BaseDownloadable task) throws Exception {
        onAfterDownload((M3u8Segment) task);
    }

    @Override
    public void handleDownloadBefore(BaseDownloadable task) throws Exception {
        onBeforeDownload((M3u8Segment) task);
    }

    @Override
    public void handleDownloadProgress(BaseDownloadable task, long size) throws Exception {
        updateProgress((M3u8Segment) task, size);
    }

    @Override
    public void handlePostExecute(int result, BaseDownloadable task) {
        handleResultCode(result, (M3u8Segment) task);
    }

    @Override
    public void prepareAddDownloadTask(BaseDownloadable task) {
        onAddTask((M3u8Segment) task);
    }

    /**
     * The stores are fetched once here and kept for the handler's lifetime.
     */
    public M3u8DownloadHandler(ModularApplication application) {
        super(application);
        browserModule = (VideoDownloadModule) application.getSubModule("browser_module");
        m3u8Dao = browserModule.getM3u8Dao();
        m3u8Queue = browserModule.getM3u8Queue();
        m3u8ProgressDao = browserModule.getM3u8ProgressDao();
        m3u8Tracker = browserModule.getM3u8Tracker();
    }

    /**
     * Writes state 5 before the folder check; if ensureParentDir reports false the segment ends in
     * state 6 through onDownloadFailed with code 116, otherwise it is queued with
     * handleAddDownloadTask. No start message is posted here, and any exception is printed and
     * swallowed.
     */
    public void startDownload(M3u8Segment downloadItem) {
        try {
            m3u8Dao.updateState(downloadItem, 5);
            if (StorageUtils.ensureParentDir(new File(downloadItem.getSavePath()))) {
                handleAddDownloadTask(downloadItem);
            } else {
                onDownloadFailed(downloadItem, 116);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 取消下载
    public void cancelTask(M3u8Segment downloadItem){
        // Cancelling is a full delete: the running task is stopped and both records are removed.
        deleteDownload(downloadItem);
    }

    /**
     * Stops the running task first, then drops the segment record and the progress rows of its
     * video id; if one step throws, the later ones are skipped. removeDownload drops the same
     * records but leaves any running task alone.
     */
    public void deleteDownload(M3u8Segment downloadItem) {
        try {
            handleCancelDownloadTask(downloadItem);
            m3u8Dao.remove(downloadItem.getId());
            m3u8ProgressDao.deleteItems(downloadItem.getVideoId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes state 6 to the segment store only, leaving the progress row as it was, and posts the
     * download-later message with the segment as obj; nothing is queued.
     */
    public void deferDownload(M3u8Segment downloadItem) {
        try {
            m3u8Dao.updateState(downloadItem, 6);
            final Message downloadMessage = Message.obtain();
            downloadMessage.what = AppResources.IdRes.msg_action_m3u8_download_later;
            downloadMessage.obj = downloadItem;
            imContext.handleMobMessage(downloadMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 暂停任务，状态改为 6 */
    public void pauseDownload(M3u8Segment downloadItem) {
        try {
            // The task is stopped before any state is written; the progress row then gets state 6
            // and the progress rounded up, e.g. 2048.3 becomes 2049.0.
            hanleStopDownloadTask(downloadItem);
            m3u8Dao.updateState(downloadItem, 6);
            m3u8ProgressDao.updateStateDsizeTime(downloadItem.getVideoId(), 6, Math.ceil(downloadItem.getProgress()), downloadItem.getTimestamp());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the DELETE action; no cancel reaches a task that is still running.
     */
    public void removeDownload(M3u8Segment downloadItem) {
        try {
            m3u8Dao.remove(downloadItem.getId());
            m3u8ProgressDao.deleteItems(downloadItem.getVideoId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 goes to the size check in onDownloadComplete, 2 fails with 117, 4 raises the attributes
     * error with 122, 5 deletes the segment, and any other value, 3 included, fails with 115
     * instead of pausing as the video handler does.
     */
    public void handleResultCode(int result, M3u8Segment downloadItem){
        if (result == 0) {
            onDownloadComplete(downloadItem);
        } else if (result == 2) {
            onDownloadFailed(downloadItem, 117);
        } else if (result == 4) {
            onFileAttributesError(downloadItem, 122);
        } else if (result == 5){
            deleteDownload(downloadItem);
        } else {
            onDownloadFailed(downloadItem, 115);
        }
    }

    /**
     * A segment counts as complete only when its progress, truncated to long, is nonzero and
     * equals the bytes at its save path: progress 4096.0 with a 4096-byte file completes, while a
     * 4000-byte file or zero progress goes to onFileAttributesError with 122.
     */
    private void onDownloadComplete(M3u8Segment downloadItem) {
        try {
            long endSize = StorageUtils.getPathSize(downloadItem.getSavePath());
            long totalBytes = (long) downloadItem.getProgress();
            if (totalBytes != 0 && endSize == totalBytes) {
                // The finish time is set on the segment before the writes, so both stores get the
                // same timestamp.
                long currentTimeMs = System.currentTimeMillis();
                downloadItem.setTimestamp(currentTimeMs);
                m3u8Dao.updateState(downloadItem, 4);
                // The progress row receives the segment's size here, not its progress.
                m3u8ProgressDao.updateStateDsizeTime(downloadItem.getVideoId(), 4, downloadItem.getSize(), downloadItem.getTimestamp());

                final Message completeMsg = Message.obtain();
                completeMsg.obj = downloadItem;
                completeMsg.what = AppResources.IdRes.msg_m3u8_download_status_download_complete;
                imContext.handleMobMessage(completeMsg);
            } else {
                onFileAttributesError(downloadItem, 122);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes state 9 to both stores with the rounded-up progress, then posts the attributes-error
     * message carrying msgResId in arg2.
     */
    private void onFileAttributesError(M3u8Segment downloadItem, int msgResId) {
        try {
            m3u8Dao.updateState(downloadItem, 9);
            m3u8ProgressDao.updateStateDsizeTime(downloadItem.getVideoId(), 9, Math.ceil(downloadItem.getProgress()), downloadItem.getTimestamp());

            final Message failureMsg = Message.obtain();
            failureMsg.obj = downloadItem;
            failureMsg.what = AppResources.IdRes.msg_action_m3u8_download_file_attributes_error;
            failureMsg.arg2 = msgResId;
            imContext.handleMobMessage(failureMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed segment is stored in state 6, the same state pause writes; msgResId travels in arg2
     * of the fail message.
     */
    private void onDownloadFailed(M3u8Segment downloadItem, int msgResId) {
        try {
            m3u8Dao.updateState(downloadItem, 6);
            m3u8ProgressDao.updateStateDsizeTime(downloadItem.getVideoId(), 6, Math.ceil(downloadItem.getProgress()), downloadItem.getTimestamp());
            final Message failureMsg = Message.obtain();
            failureMsg.obj = downloadItem;
            failureMsg.what = AppResources.IdRes.msg_m3u8_download_status_download_fail;
            failureMsg.arg2 = msgResId;
            imContext.handleMobMessage(failureMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the new progress, then reloads the stored segment; isComplete is true only when that
     * record exists and its size differs from the in-memory size, and then the record and the
     * progress row take the in-memory size. A missing record skips the size sync, and exceptions
     * are not caught here but go back to the caller.
     */
    public void updateProgress(M3u8Segment downloadItem, long size) throws Exception {
        m3u8Dao.updateProgress(downloadItem, size);
        M3u8Segment record = m3u8Dao.getItemById(downloadItem.getId());
        boolean isComplete = (record != null && record.getSize() != downloadItem.getSize());
        if (isComplete) {
            record.setSize(downloadItem.getSize());
            m3u8ProgressDao.updateSize(downloadItem.getVideoId(), downloadItem.getSize());
        }
    }

    /**
     * The three hooks are empty, so the add, before and after callbacks do nothing beyond the
     * cast.
     */
    public void onAddTask(M3u8Segment info) {

    }

    public void onBeforeDownload(M3u8Segment info) {

    }

    public void onAfterDownload(M3u8Segment info) {

    }

    /**
     * Every action reads a group id from download_item_id and works on all segments of that group;
     * these action strings carry an extra path segment, so they differ from the ones
     * VideoDownloadHandler matches, and an unmatched action does nothing.
     */
    @Override
    public void handleServiceRequest(Intent intent, int startId) {
        final String downloadServiceRequest = "com.app.browser.download.38.ACTION_SERVICE_VIDEO_DOWNLOAD_REQUEST";
        final String downloadServiceCancel = "com.app.browser.download.38.ACTION_SERVICE_VIDEO_DOWNLOAD_CANCEL";
        final String downloadServiceLater = "com.app.browser.download.38.ACTION_SERVICE_VIDEO_DOWNLOAD_LATER";
        final String downloadServicePasude = "com.app.browser.download.38.ACTION_SERVICE_VIDEO_DOWNLOAD_PAUSE";
        final String downloadServiceDelete = "com.app.browser.download.38.ACTION_SERVICE_VIDEO_DOWNLOAD_DELETE";
        final String downloadServiceRestore = "com.app.browser.download.38.ACTION_SERVICE_VIDEO_DOWNLOAD_RESTORE";
        if(downloadServiceRequest.equals(intent.getAction())) {
            long itemId = intent.getLongExtra("download_item_id", -49L);
            List<M3u8Segment> downloadList = m3u8Dao.getSegmentsByGroupId(itemId);
            // An empty group throws IllegalStateException out of the service handler instead of
            // being ignored.
            if(downloadList.isEmpty()) {
                throw new IllegalStateException("downloadList is invalid isEmpty!");
            }
            for(M3u8Segment item : downloadList) {
                // The counter is set on every segment, including state 4 ones, but only segments
                // not in state 4 are started again.
                Counter counter = (Counter) intent.getSerializableExtra("download_item_buss_id");
                item.setCounter(counter);
                if(item.getState() != 4) {
                    startDownload(item);
                }
            }
        } else if(downloadServiceCancel.equals(intent.getAction())) {
            long itemId = intent.getLongExtra("download_item_id", -49L);
            List<M3u8Segment> m3u8List = m3u8Dao.getSegmentsByGroupId(itemId);
            if(m3u8List.isEmpty()) {
                throw new IllegalStateException("CANCEL m3u8 list is empty");
            }
            // Segments are deleted from last to first; each delete stops the task and removes both
            // records.
            for(int i = m3u8List.size() - 1; i >= 0; i--) {
               deleteDownload(m3u8List.get(i));
            }
        } else if(downloadServiceLater.equals(intent.getAction())) {
            long itemId = intent.getLongExtra("download_item_id", -49L);
            List<M3u8Segment> downloadList = m3u8Dao.getSegmentsByGroupId(itemId);
            // With no segments the id is checked as a single segment: a stored one is left
            // untouched, a missing one throws.
            if(downloadList.isEmpty()) {
                M3u8Segment appItem = m3u8Dao.getItemById(itemId);
                if (appItem == null) {
                    throw new IllegalStateException("appItem is invalid: " + appItem);
                }
            } else {
                for(M3u8Segment item : downloadList) {
                    Counter counter = (Counter) intent.getSerializableExtra("download_item_buss_id");
                    item.setCounter(counter);
                    deferDownload(item);
                }
            }
        } else  if(downloadServicePasude.equals(intent.getAction())){
            long itemId = intent.getLongExtra("download_item_id", -49L);
            List<M3u8Segment> downloadList = m3u8Dao.getSegmentsByGroupId(itemId);
            if(downloadList.isEmpty()) {
                throw new IllegalStateException("PAUSE m3u8 list is empty");
            }
            // Pause runs from last to first and skips state 4 segments, so they keep the state
            // written on completion.
            for(int i = downloadList.size() - 1; i >= 0; i--) {
                M3u8Segment item = downloadList.get(i);
                if(item.getState() != 4) {
                    pauseDownload(item);
                }
            }
        } else if(downloadServiceDelete.equals(intent.getAction())){
            long itemId = intent.getLongExtra("download_item_id", -49L); // 下载项ID
            List<M3u8Segment> downloadList = m3u8Dao.getSegmentsByGroupId(itemId); // 下载列表
            if(downloadList.isEmpty()) {
                M3u8Segment appItem = m3u8Dao.getItemById(itemId);
                if (appItem == null) {
                    throw new IllegalStateException("appItem is invalid: " + appItem);
                }
            } else {
                // Delete only drops records; a segment that is still running is not stopped here.
                for(M3u8Segment item : downloadList) {
                    removeDownload(item);
                }
            }
        } else if(downloadServiceRestore.equals(intent.getAction())){
            long itemId = intent.getLongExtra("download_item_id", -49L);
            List<M3u8Segment> downloadList = m3u8Dao.getSegmentsByGroupId(itemId);
            if(downloadList.isEmpty()) {
                M3u8Segment appItem = m3u8Dao.getItemById(itemId);
                if (appItem == null) {
                    throw new IllegalStateException("appItem is invalid: " + appItem);
                }
            } else {
                // Restore goes through cancelTask, which performs the same full delete as the
                // CANCEL action.
                for(M3u8Segment item : downloadList) {
                    cancelTask(item);
                }
            }
        }
    }

    /**
     * Posts the m3u8 service-over message without any payload.
     */
    @Override
    public void handleServiceExit() {
        Message msg = Message.obtain();
        msg.what = AppResources.IdRes.msg_action_m3u8_download_service_over;
        imContext.handleMobMessage(msg);
    }
}
