package com.mobile.launcher;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts JPEG and PNG files, the types the image folder query asks the media store for.
 */
public class ImageFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
    }
}
