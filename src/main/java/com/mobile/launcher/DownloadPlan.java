/*
 * Pairs one video download item with the list of m3u8 segments to fetch for it; both stay null
 * until set.
 */
package com.mobile.launcher;

import java.util.List;

public class DownloadPlan {

    private VideoDownloadItem item;
    private List<M3u8Segment> segments;

    public VideoDownloadItem getItem() {
        return item;
    }

    public void setItem(VideoDownloadItem item) {
        this.item = item;
    }

    public List<M3u8Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<M3u8Segment> segments) {
        this.segments = segments;
    }

}
