/*
 * Request task that takes no action in doRequest, whatever the task context holds.
 */
package com.mobile.launcher;

public class WallpaperDetailTask extends AbstractRequestTask {

    public WallpaperDetailTask(ModularApplication context, ResultReceiver lis) {
        super(context, lis);
    }

    @Override
    public void doRequest(TaskContext taskContext) {

    }
}
