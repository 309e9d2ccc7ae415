/*
 * Runnable that deletes one file and logs an error under the LogUtils tag when File.delete returns
 * false.
 */
package com.mobile.launcher;

import android.util.Log;

import java.io.File;

final class FileDeleter implements Runnable {

    FileDeleter(File file) {
        this.file = file;
    }

    @Override
    public void run() {
        if (!file.delete()) {
            Log.e("LogUtils", "delete " + file + " failed!");
        }
    }

    final File file;
}
