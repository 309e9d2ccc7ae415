/*
 * Request task built from a wallpaper module, using the module's host activity as its context;
 * doRequest takes no action.
 */
package com.mobile.launcher;

public class WallpaperDownloadTask extends AbstractRequestTask {
    private WallpaperModule module;

    public WallpaperDownloadTask(WallpaperModule module, ResultReceiver lis) {
        super(module.getHostActivity(), lis);
        this.module = module;
    }

    @Override
    public void doRequest(TaskContext taskContext) {

    }
}
