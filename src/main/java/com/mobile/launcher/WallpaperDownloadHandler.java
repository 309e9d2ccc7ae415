package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

/**
 * Downloads wallpaper resources for the meme.lp download action (extra download_item_id = the
 * wallpaper id) into the cache dir as <cache dir><id>. The record (WallpaperOffsetBean, keyed by
 * the wallpaper id) is kept in the module's downloader and in wallpaper_download.db: 5 while
 * running, 4 when done, 6 to fetch again; each step posts msg_simple_status_download_* with the
 * record.
 */
public class WallpaperDownloadHandler extends BaseDownloadHandler {

    public WallpaperDownloadHandler(ModularApplication application) {
        super(application);
    }

    private WallpaperModule getModule() {
        return (WallpaperModule) imContext.getSubModule("wallpaper_module");
    }

    @Override
    public void handleServiceRequest(Intent intent, int startId) {
        if (!"meme.lp.ACTION_SERVICE_VIDEO_DOWNLOAD_REQUEST".equals(intent.getAction())) {
            return;
        }
        long wallpaperId = intent.getLongExtra("download_item_id", -1L);
        WallpaperModule module = getModule();
        WallpaperBean wallpaper = wallpaperId > 30000 ? module.getCache().getItemById(wallpaperId)
                : module.getRepository().getItemById(wallpaperId);
        if (wallpaper == null) {
            return;
        }
        try {
            WallpaperOffsetBean item = (WallpaperOffsetBean) module.getDownloader().getItemById(wallpaperId);
            if (item == null) {
                item = new WallpaperOffsetBean();
                item.setId(wallpaperId);
                item.setItemId(wallpaperId);
                item.setName(wallpaper.getTitle());
                item.setRemotePath(wallpaper.getDownloadUrl());
                item.setLocalPath(module.getAdHelper().getCachePath(wallpaperId));
                item.setState(5);
                module.getPermissions().insert(item);
            }
            item.setDSize(0);
            module.getDownloader().updateState(item, 5);
            module.getPermissions().updateState(wallpaperId, 5, 0, System.currentTimeMillis());
            handleAddDownloadTask(item);
            post(R.id.msg_simple_status_download_start, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleDownloadBefore(BaseDownloadable task) throws Exception {
    }

    @Override
    public void handleDownloadAfter(BaseDownloadable task) throws Exception {
    }

    @Override
    public void handleDownloadProgress(BaseDownloadable task, long size) throws Exception {
        getModule().getDownloader().updateProgress((WallpaperOffsetBean) task, size);
    }

    @Override
    public void prepareAddDownloadTask(BaseDownloadable task) {
    }

    /**
     * 0 is complete (state 4); 3 paused and anything else failed, both left to fetch again (6).
     */
    @Override
    public void handlePostExecute(int result, BaseDownloadable task) {
        WallpaperOffsetBean item = (WallpaperOffsetBean) task;
        WallpaperModule module = getModule();
        int state = result == 0 ? 4 : 6;
        module.getDownloader().updateState(item, state);
        try {
            module.getPermissions().updateState(item.getItemId(), state, item.getDSize(), System.currentTimeMillis());
            module.getPermissions().updateSize(item.getItemId(), item.getSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(result == 0 ? R.id.msg_simple_status_download_complete
                : result == 3 ? R.id.msg_simple_status_download_pause : R.id.msg_simple_status_download_fail, item);
    }

    @Override
    public void handleServiceExit() {
    }

    private void post(int what, WallpaperOffsetBean item) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = item;
        imContext.handleMobMessage(msg);
    }
}
