/*
 * Request task that saves the payload list of wallpaper beans into the wallpaper module's cache,
 * keyed by the task's mark.
 */
package com.mobile.launcher;

import java.util.ArrayList;

public class WallpaperListTask extends AbstractRequestTask {
    public WallpaperListTask(ModularApplication context, ResultReceiver lis) {
        super(context, lis);
    }

    @Override
    public void doRequest(TaskContext taskContext) {
        ArrayList<WallpaperBean> beans = (ArrayList<WallpaperBean>) taskContext.getPayload();
        // Nothing is saved for a null or empty payload.
        if (beans!= null && beans.size()>0) {
            WallpaperModule module = (WallpaperModule) context.getSubModule("wallpaper_module");
            WallpaperAdapter2 query = module.getCache();
            query.saveList(taskContext.getTaskMark(), beans);
        }
    }
}
