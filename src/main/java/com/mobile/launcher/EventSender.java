package com.mobile.launcher;

import java.io.File;

/**
 * Writes events to the analytics log and sends the log file.
 */
public class EventSender {

    private final LogUploader uploader;
    private final ModularApplication app;
    private final AnalyticsTracker tracker;

    public EventSender(LogUploader uploader, ModularApplication app, AnalyticsTracker tracker) {
        this.uploader = uploader;
        this.app = app;
        this.tracker = tracker;
    }

    public void send(AnalyticsEvent event) {
        tracker.getLogger().add(event.toString());
    }

    /** Uploads a non-empty log and then clears it. */
    public void upload(LogWriter writer) {
        File log = new File(writer.getLogPath());
        try {
            if (log.length() > 0 && uploader.upload(log)) {
                writer.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
