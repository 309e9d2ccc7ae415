package com.mobile.launcher;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

/**
 * The daily notification job: it posts the clean notification.
 */
public class NotificationJob extends Job {

    public static final String TAG = "notification_job";

    public static void scheduleNotificationJob() {
        new JobRequest.Builder(TAG)
                .setPeriodic(TimeUnit.DAYS.toMillis(1))
                .setUpdateCurrent(true)
                .build()
                .schedule();
    }

    @Override
    protected Result onRunJob(Params params) {
        CleanNotificationHelper.showCleanNotification(getContext());
        return Result.SUCCESS;
    }
}
