package com.mobile.launcher;

import java.io.File;

/**
 * File name helpers.
 */
public class FileNameUtils {

    public static String getFileName(File file) {
        return file.getName();
    }
}
