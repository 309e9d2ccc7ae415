package com.mobile.launcher;

/**
 * Mark of the download of one page script, keyed by the script url. With auto play set, the
 * script is run on the page once downloaded.
 */
public class WeatherRequest extends TaskMark {

    private final String url;
    private boolean autoPlay;

    public WeatherRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean hasResult() {
        return autoPlay;
    }
}
