/*
 * Drives m3u8 video downloads. Start, pause, cancel and delete each send an intent carrying the
 * item id to the app's own download service, update the item's in-memory state and its m3u8_item
 * row, and publish a status message through the application. Registered as a sub handler at
 * construction, it also receives segment messages. On a fail or complete message it checks every
 * segment in the item's group to decide whether the whole item is paused or complete. release
 * unregisters it.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送给后台service的操作
 * 包括开始下载、暂停、取消、删除等
 *
 */
public class VideoDownloadManager extends BaseSubHandler{
    
    private final DownloadItemStore store;
    private final ModularApplication core;
    private final VideoDownloadModule browserModule;
    private M3u8ItemDao itemDao;
    private SegmentStore downloadDao;

    public VideoDownloadManager() {
        core = ModularApplication.getInstance();
        // The item DAO, segment store and item queue all come from the module registered as
        // browser_module, so that module must exist before construction.
        browserModule = (VideoDownloadModule) core.getSubModule("browser_module");
        core.registerSubHandler(this);
        itemDao = browserModule.getM3u8Tracker();
        downloadDao = browserModule.getM3u8Dao();
        store = browserModule.getM3u8Queue();
    }

    private void sendStatusMessage(long itemId , int what){
        VideoDownloadItem item = store.getItem(itemId);
        // Items missing from the store produce no message, which is why cancel and delete send
        // their message before removing the item.
        if(item == null){
            return;
        }

        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = item;
        core.handleMobMessage(msg);
    }


    public void startDownload(long id , Counter counter) {
        VideoDownloadItem item = store.getItem(id);
        // 4 is the state the completion path sets, so a finished item is not restarted.
        if(item.getState() == 4){
            return ;
        } 
        
        Intent intent = new Intent(
                "com.app.browser.download.38.ACTION_SERVICE_VIDEO_DOWNLOAD_REQUEST");
        intent.setPackage(core.getPackageName());
        intent.putExtra("download_item_id", id);
        intent.putExtra("download_item_buss_id", counter);
        core.startService(intent);
        // State 5 is set and saved after the intent is sent and before the start message, so the
        // item in that message already carries it.
        item.setState(5);
        itemDao.updateStateAndSize(
                item.getInfoUrl(), item.getState(), item.getSize());
        sendStatusMessage(id, MobileTabs.IdRes.msg_video_download_status_start);
    }

    public void cancelDownload(long id){
        sendStatusMessage(id, MobileTabs.IdRes.msg_video_download_status_cancel);
        Intent intent = new Intent("com.app.browser.download.38.ACTION_SERVICE_VIDEO_DOWNLOAD_CANCEL");
        intent.putExtra("download_item_id", id);
        intent.setPackage(core.getPackageName());
        core.startService(intent);
        // The item is fetched before removeFromLists, so its info URL is still available for
        // deleting the row.
        VideoDownloadItem item = store.getItem(id);
        store.removeFromLists(id);
        itemDao.deleteByInfoUrl(item.getInfoUrl());
    }

    public void pauseDownload(long id) {
        sendStatusMessage(id,
                MobileTabs.IdRes.msg_video_download_status_pause);
        Intent intent = new Intent(
                "com.app.browser.download.38.ACTION_SERVICE_VIDEO_DOWNLOAD_PAUSE");
        intent.putExtra("download_item_id", id);
        intent.setPackage(core.getPackageName());
        core.startService(intent);
        VideoDownloadItem item = store.getItem(id);
        // 6 is also the value the failure path writes once every segment of the item is in state
        // 6.
        item.setState(6);
        itemDao.updateStateAndSize(
                item.getInfoUrl(),
                item.getState(), item.getSize());

    }

    public void deleteDownload(long id) {
        sendStatusMessage(id, MobileTabs.IdRes.msg_action_video_download_delete);
        Intent intent = new Intent("com.app.browser.download.38.ACTION_SERVICE_VIDEO_DOWNLOAD_DELETE");
        intent.putExtra("download_item_id", id);
        intent.setPackage(core.getPackageName());
        core.startService(intent);
        VideoDownloadItem item = store.getItem(id);
        itemDao.deleteByInfoUrl(item.getInfoUrl());
        store.removeFromLists(id);
    }

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        if(!(obj instanceof M3u8Segment)){
            return;
        }
        M3u8Segment segment = (M3u8Segment) msg.obj;
        long itemId = segment.getGroupId();
        VideoDownloadItem item = store.getItem(itemId);
        if(item == null){
            return;
        }
        long groupId = item.getId();
        // Status is handled only when the stored item's id equals the segment's group id.
        if(itemId == groupId){
            handleDownloadStatus(msg);
        }
    }

    public void handleDownloadStatus (Message msg) {
        M3u8Segment segment = (M3u8Segment) msg.obj;
        long groupId = segment.getGroupId();
        if(msg.what == MobileTabs.IdRes.msg_m3u8_download_status_download_fail){
            // A single failed segment does not pause the item. Only when every segment of the
            // group is in state 6 is the item cancelled, set to 6 and saved with its timestamp.
            if(allItemsInState(6, groupId)){
                sendStatusMessage(segment.getGroupId(), MobileTabs.IdRes.msg_video_download_status_pause);
                 VideoDownloadItem item = store.getItem(groupId);
                 item.cancel();
                 item.setState(6);
                 AdRecordHelper.recordEvent(core, "fun", "download", "down_failed");
                 itemDao.updateStateSizeTime(
                 item.getInfoUrl(),
                 item.getState(), item.getSize(), item.getTimestamp());
            }
        }else if(msg.what == MobileTabs.IdRes.msg_m3u8_download_status_download_complete){
            VideoDownloadItem item = store.getItem(groupId);
            if(allItemsInState(4, groupId)){
                item.cancel();
                sendStatusMessage(groupId, MobileTabs.IdRes.msg_video_download_status_complete);
                AdRecordHelper.recordEvent(core, "fun", "download", "down_succ");
                item.setTimestamp(System.currentTimeMillis());
                item.setState(4);
            }

            // Progress is recomputed on every completion message, even before all segments finish.
            // Example: segment states 4, 4 and 5 with sizes 100, 200 and 300 give a file size of
            // 300, a completed count of 2 and a total of 3. These segment counts, not byte counts,
            // go into the downloaded and total setters.
            long size = 0;
            List<M3u8Segment> segments = downloadDao.getSegmentsByGroupId(groupId);
            List<M3u8Segment> completedSegments = new ArrayList<M3u8Segment>();
            for (M3u8Segment seg : segments) {
                if(seg.getState() == 4){
                    completedSegments.add(seg);
                    size += seg.getSize();
                }
            }
            item.setFileSize(size);
            item.setDownloadedBytes(completedSegments.size());
            item.setTotalBytes(segments.size());

            itemDao.updateStateSizeTime(
                    item.getInfoUrl(),
                    item.getState(), item.getSize(), item.getTimestamp());

        }
    }
    
    public boolean allItemsInState(int state , long itemId) {
        // An empty segment list leaves complete true, so a group with no segments counts as being
        // in any state.
        List<M3u8Segment> segments = downloadDao.getSegmentsByGroupId(itemId);
        boolean complete = true;
        for (M3u8Segment seg : segments) {
            if(seg.getState() != state){
                complete = false;
                break;
            }
        }
        return complete;
    }

    
    public void release() {
        core.unregisterSubHandler(this);
    }

}
