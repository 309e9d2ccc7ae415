package com.mobile.launcher;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

/**
 * The daily wallpaper notification job. Nothing is joined to it yet: a run shows nothing.
 */
public class WallpaperNotificationJob extends Job {

    public static final String TAG = "wallpaper_notification_job";

    public static void scheduleWallpaperNotification() {
        new JobRequest.Builder(TAG)
                .setPeriodic(TimeUnit.DAYS.toMillis(1))
                .setUpdateCurrent(true)
                .build()
                .schedule();
    }

    @Override
    protected Result onRunJob(Params params) {
        return Result.SUCCESS;
    }
}
