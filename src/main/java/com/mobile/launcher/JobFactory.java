package com.mobile.launcher;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

/**
 * Creates the app's scheduled jobs by tag for android-job.
 */
public class JobFactory implements JobCreator {

    @Override
    public Job create(String tag) {
        if (NotificationJob.TAG.equals(tag)) {
            return new NotificationJob();
        } else if (WallpaperNotificationJob.TAG.equals(tag)) {
            return new WallpaperNotificationJob();
        }
        return null;
    }
}
