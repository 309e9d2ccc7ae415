package com.mobile.launcher;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the analytics log file to the log endpoint.
 */
public class LogUploader {

    private final ModularApplication app;
    private final AnalyticsTracker tracker;
    private final UploadSettings settings;

    public LogUploader(ModularApplication app, AnalyticsTracker tracker, UploadSettings settings) {
        this.app = app;
        this.tracker = tracker;
        this.settings = settings;
    }

    /** True when the server took the file. */
    public boolean upload(File log) throws Exception {
        Request request = new Request.Builder().url(settings.getUrl())
                .post(RequestBody.create(MediaType.parse("text/plain"), Files.readAllBytes(log.toPath())))
                .build();
        try (Response response = HttpCallFactory.create(app, new RequestOptions()).newCall(request).execute()) {
            return response.isSuccessful();
        }
    }
}
