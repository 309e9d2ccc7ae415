package com.mobile.launcher;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

/**
 * The daily wallpaper notification job: a run asks the wallpaper module for the gift check, which
 * opens the gift screen once a gift's time has come.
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
        ((ModularApplication) getContext().getApplicationContext()).handleMobEmptyMessage(R.id.msg_check_gift_notification_notify);
        return Result.SUCCESS;
    }
}
