package com.mobile.launcher;

import java.io.File;

/**
 * A video file found by the media store.
 */
public class ScanItem {

    private final String path;

    public ScanItem(String path) {
        this.path = path;
    }

    /** The file's name. */
    public String getName() {
        return new File(path).getName();
    }

    /** Whether the file is still there. */
    public boolean isValid() {
        return new File(path).exists();
    }
}
