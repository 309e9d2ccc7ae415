/*
 * Downloadable task for a video on a web page, holding the page url and a replaceable MediaWrapper
 * on top of BaseDownloadable. cancel sets a flag that the next equals call consumes.
 */
package com.mobile.launcher;

import java.util.concurrent.atomic.AtomicBoolean;

public class WebVideoTask extends BaseDownloadable implements MediaWrapperHolder, Cloneable {

    private String webUrl;
    private AtomicBoolean cancelFlag = new AtomicBoolean(false);
    private MediaWrapper mediaWrapper = new MediaWrapper();

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public MediaWrapper getMediaWrapper() {
        return mediaWrapper;
    }

    public void cancel() {
        this.cancelFlag.set(true);
    }

    public void setMediaWrapper(MediaWrapper mediaWrapper) {
        // Replaces the wrapper object, so code still holding the old one from getMediaWrapper no
        // longer sees this task's wrapper.
        this.mediaWrapper = mediaWrapper;
    }

    @Override
    public String toString() {
        return "VideoDownloadItem{" +
                "mediaWrapper=" + mediaWrapper +
                ", webUrl='" + webUrl + '\'' +
                '}';
    }

    // A set cancel flag makes the next equality check fail once.
    @Override
    public boolean equals(Object o) {
        if (cancelFlag.getAndSet(false)) {
            return false;
        }
        return super.equals(o);
    }
}
