package com.mobile.launcher;

/**
 * A video file found by the media store.
 */
public class ScanItem {

    private final String path;

    public ScanItem(String path) {
        this.path = path;
    }
}
