package com.mobile.launcher;

/**
 * Mark of the server's video list for one page url.
 */
public class VideoInfoTaskMark extends TaskMark {

    private final String url;

    public VideoInfoTaskMark(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
