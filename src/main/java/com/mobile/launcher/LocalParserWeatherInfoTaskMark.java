package com.mobile.launcher;

/**
 * Mark of the weather a page script returned for one page url.
 */
public class LocalParserWeatherInfoTaskMark extends TaskMark {

    private final String url;

    public LocalParserWeatherInfoTaskMark(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
