/*
 * A video item treated as a download: it adds a save path, display name, byte progress and a
 * timestamp, and overrides the name and timestamp accessors that VideoItem leaves empty. The info
 * url is the inherited download url, and cancel sets a flag that equals consumes.
 */
package com.mobile.launcher;

import java.util.concurrent.atomic.AtomicBoolean;

public class VideoDownloadItem extends VideoItem {

    private String savePath;
    private String name;
    /**
     * Stored as int, so both byte counts range up to Integer.MAX_VALUE (2147483647).
     */
    private int downloadedBytes;
    private int totalBytes;

    private long timestamp;

    private AtomicBoolean cancelFlag = new AtomicBoolean(false);

    /** The playlist url: the m3u8 row's key and the group's id source; same as the download url. */
    public String getInfoUrl() {
        return getDownloadUrl();
    }

    public void setInfoUrl(String infoUrl) {
        setDownloadUrl(infoUrl);
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public int getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(int downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Only equals reads the flag; hashCode stays the inherited id-based hash.
     */
    public void cancel() {
        this.cancelFlag.set(true);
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
