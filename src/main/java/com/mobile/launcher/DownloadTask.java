package com.mobile.launcher;

/**
 * Mark of the file-size lookup of one video url.
 */
public class DownloadTask extends TaskMark {

    private final String url;

    public DownloadTask(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
