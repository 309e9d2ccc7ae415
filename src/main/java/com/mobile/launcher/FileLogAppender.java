/*
 * Runnable that appends one string to a file when run. Each run opens, writes and closes its own
 * writer, and an IOException is only printed and logged under the LogUtils tag.
 */
package com.mobile.launcher;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

final class FileLogAppender implements Runnable {
    FileLogAppender(String path, String content) {
        this.path = path;
        this.content = content;
    }

    @Override
    public void run() {
        BufferedWriter bw = null;
        try {
            // The true flag appends after the file's existing content, and no newline is added to
            // the content.
            bw = new BufferedWriter(new FileWriter(path, true));
            bw.write(content);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("LogUtils", "log to " + path + " failed!");
        } finally {
            // bw is still null when the FileWriter constructor fails, so this check skips close.
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    final String path;
    final String content;
}
