package com.mobile.launcher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records analytics events in the session and uploads the log in the background.
 */
public class EventReporter {

    private static final ExecutorService UPLOADS = Executors.newSingleThreadExecutor();

    private final ModularApplication app;
    private final EventSender sender;

    public EventReporter(ModularApplication app, EventSender sender) {
        this.app = app;
        this.sender = sender;
    }

    public void sendEvent(ResultReceiver receiver, SessionTask session, AnalyticsEvent event) {
        sender.send(event);
        receiver.receiveResult(session, null, event);
    }

    public void upload(final LogWriter writer, final TaskMark policy) {
        UPLOADS.execute(new Runnable() {
            @Override
            public void run() {
                sender.upload(writer);
            }
        });
    }
}
