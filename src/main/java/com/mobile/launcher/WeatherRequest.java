package com.mobile.launcher;

/**
 * Mark of the download of one page script, keyed by the script url.
 */
public class WeatherRequest extends TaskMark {

    private final String url;

    public WeatherRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
