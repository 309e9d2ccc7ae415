/*
 * Appends lines to one log file. Inside this object, write and close are synchronized; each write
 * also holds a FileChannel lock, which is held for the whole JVM and so works across processes. On
 * the first write, StorageUtils.ensureParentDir runs and the file is created, and the storage's
 * create time is set only when the file is new. The stream opens lazily on that write and is
 * reused until close, and the next write after close opens it again. Every failure is raised as
 * ActionException with code 10.
 */
package com.mobile.launcher;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class LogFileWriter  {

    private AnalyticsTracker storage;

    public LogFileWriter(AnalyticsTracker storage, String path) {
        this.filePath = path;
        this.storage = storage;
    }

    public synchronized void write(String message) throws ActionException {
        File file = new File(filePath);
        ensureFileExists(file);
        // Both fields are null before the first write and after close, and open sets both.
        if (channel == null && writer == null) {
            open();
        }
        FileLock fl = null;
        try {
            if (channel != null) {
                // lock() blocks until an exclusive lock on the whole file is granted, and finally
                // releases it after the flush.
                fl = channel.lock();
            }
            writer.write(message);
            writer.newLine();
            // Flushing while the lock is held puts the line in the file before another holder can
            // write.
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
            throw new ActionException(10, "record a log error failed");
        } finally {
            if (fl != null) {
                try {
                    fl.release();
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception thrown here replaces any ActionException already thrown from
                    // the try block.
                    throw new ActionException(10, "file release failed");
                }
            }
        }
    }

    public synchronized void close() throws ActionException {
        try {
            if (channel != null) {
                channel.close();
                channel = null;
            }
            if (writer != null) {
                writer.close();
                writer = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new ActionException(10, "BufferedWriter close error");
        }
    }

    public void open() throws ActionException {
        try {
            // Opened in append mode, so an existing file keeps its earlier lines.
            FileOutputStream fos = new FileOutputStream(filePath, true);
            channel = fos.getChannel();
            writer = new BufferedWriter(new OutputStreamWriter(fos));
        } catch (IOException e) {
            e.printStackTrace();
            throw new ActionException(10, "create FileWriter failed");
        }
    }

    private BufferedWriter writer;
    private FileChannel channel;

    private String filePath;

    private void ensureFileExists(File path) throws ActionException {
        if (path != null && !path.exists()) {
            StorageUtils.ensureParentDir(path);
            try {
                if (path.createNewFile()) {
                    // The time is recorded only when createNewFile actually made the file, not
                    // when the file already existed by then.
                    storage.getStorage().setCreateTime(System.currentTimeMillis());
                }
            } catch (IOException e) {
                throw new ActionException(10, "create log file failed");
            }
        }
    }

}
