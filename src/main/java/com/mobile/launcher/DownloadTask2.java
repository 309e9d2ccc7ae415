package com.mobile.launcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one item's url to its save path on a background thread, continuing after the bytes
 * already in the file. Subclasses make the request (doDownload) and hand the response to
 * transferBody.
 */
public abstract class DownloadTask2 implements Runnable {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    protected ModularApplication client;
    protected OkHttpClient resource;
    protected Response response;
    protected long downloadedBytes;

    private final DownloadListener listener;
    private BaseDownloadable entity;
    private volatile boolean stopped;
    private volatile boolean cancelled;

    public DownloadTask2(ModularApplication context, DownloadListener downloadListener) {
        this.client = context;
        this.listener = downloadListener;
    }

    public void start(BaseDownloadable entity) {
        this.entity = entity;
        EXECUTOR.execute(this);
    }

    /** Ends the transfer after the current chunk; the file is kept for a later resume. */
    public void stop() {
        stopped = true;
    }

    /** Ends the transfer after the current chunk and deletes the file. */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        File file = new File(entity.getSavePath());
        int result;
        try {
            listener.onDownloadStart(entity);
            downloadedBytes = file.length();
            doDownload(entity, entity.getDownloadUrl());
            if (cancelled) {
                result = 5;
            } else if (stopped) {
                result = 3;
            } else {
                result = downloadedBytes == entity.getSize() ? 0 : 4;
            }
            listener.onDownloadEnd(entity);
        } catch (Exception e) {
            e.printStackTrace();
            result = cancelled ? 5 : stopped ? 3 : 2;
        } finally {
            if (response != null) {
                response.close();
            }
        }
        if (cancelled) {
            file.delete();
        }
        listener.onDownloadResult(this, entity, result);
    }

    protected abstract void doDownload(BaseDownloadable entity, String url) throws Exception;

    /**
     * Writes the body to the save path: appended for a 206 answer to a range request, from the
     * start for a 200. The item's size becomes the whole file's length.
     */
    protected void transferBody(Response response, BaseDownloadable entity) throws Exception {
        if (response.code() != 200 && response.code() != 206) {
            throw new IOException("http code " + response.code());
        }
        if (response.code() == 200) {
            downloadedBytes = 0;
        }
        ResponseBody body = response.body();
        if (body.contentLength() >= 0) {
            entity.setSize(downloadedBytes + body.contentLength());
        }
        File file = new File(entity.getSavePath());
        StorageUtils.ensureParentDir(file);
        byte[] buffer = new byte[16 * 1024];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, downloadedBytes > 0)) {
            int n;
            while (!stopped && !cancelled && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                downloadedBytes += n;
                listener.onDownloadProgress(entity, downloadedBytes);
            }
        }
        if (body.contentLength() < 0) {
            entity.setSize(downloadedBytes);
        }
    }
}
