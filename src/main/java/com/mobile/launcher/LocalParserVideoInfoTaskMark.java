package com.mobile.launcher;

/**
 * Mark of the video list a page script returned for one page url.
 */
public class LocalParserVideoInfoTaskMark extends TaskMark {

    private final String url;

    public LocalParserVideoInfoTaskMark(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
