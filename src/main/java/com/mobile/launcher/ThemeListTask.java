/*
 * Request task that saves the payload list into the wallpaper module's repository, under the
 * task's mark.
 */
package com.mobile.launcher;

import java.util.ArrayList;

public class ThemeListTask extends AbstractRequestTask {
    public ThemeListTask(ModularApplication client, ResultReceiver lis) {
        super(client, lis);
    }
    @Override
    public void doRequest(TaskContext taskContext) {
        ArrayList beans = (ArrayList) taskContext.getPayload();
        // A null or empty payload leaves the repository untouched.
        if (beans != null && beans.size() > 0) {
            WallpaperModule module = (WallpaperModule) context.getSubModule("wallpaper_module");
            WallpaperResourceAdapter repository = module.getRepository();
            repository.saveList(taskContext.getTaskMark(), beans);
        }
    }
}
