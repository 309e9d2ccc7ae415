/*
 * Request task that flags a wallpaper bean as downloaded, using the id from the task's mark and
 * looking in the module's repository first, then in its cache.
 */
package com.mobile.launcher;

public class DownloadedWallpaperTask extends AbstractRequestTask {
    public DownloadedWallpaperTask(ModularApplication client, ResultReceiver lis) {
        super(client, lis);
    }

    @Override
    public void doRequest(TaskContext taskContext) {
        TaskMark mark = taskContext.getTaskMark();
        // Any other mark type leaves everything unchanged.
        if (mark instanceof WallpaperIdMark) {
            long wallpaperId = ((WallpaperIdMark) mark).getWallpaperId();
            WallpaperModule module = (WallpaperModule) context.getSubModule("wallpaper_module");
            WallpaperBean bean = module.getRepository().getItemById(wallpaperId);
            if (bean != null) {
                bean.setHasDownload(true);
            } else {
                // If neither store has the id, nothing is flagged.
                bean = module.getCache().getItemById(wallpaperId);
                if (bean !=null){
                    bean.setHasDownload(true);
                }
            }
        }
    }

}
