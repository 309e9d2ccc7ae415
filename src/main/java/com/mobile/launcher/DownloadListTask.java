/*
 * Request task that reclassifies the payload's state-keyed item lists, then has the wallpaper
 * module's downloader clear its tasks and save the whole map.
 */
package com.mobile.launcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadListTask extends BaseRequestTask {
    private ModularApplication host;

    public DownloadListTask(ModularApplication context, ResultReceiver lis) {
        super(context, lis);
        this.host = context;
    }

    @Override
    public void doRequest(TaskContext taskContext) {
        WallpaperModule module = (WallpaperModule) host.getSubModule("wallpaper_module");
        GenericAdapter downloader = module.getDownloader();
        Map<Integer,List<WallpaperOffsetBean>> data = (HashMap<Integer, List<WallpaperOffsetBean>>) taskContext.getPayload();
        List<WallpaperOffsetBean> downloadedList = data.get(5);
        // Move every item in state 5 over to state 6
        if (downloadedList!=null && downloadedList.size()>0){
            for (WallpaperOffsetBean item : downloadedList) {
                item.setState(6);
            }
            // States are updated before the lists move, so each item matches the list it lands in;
            // the map must already hold a state 6 list.
            data.get(6).addAll(data.get(5));
            data.get(5).clear();
        }
        try {
            // Any exception from clearing or saving is printed and swallowed.
            downloader.clearTasks();
            downloader.saveAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
