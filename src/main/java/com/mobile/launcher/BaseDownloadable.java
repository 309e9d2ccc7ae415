/*
 * Abstract base for a downloadable item that holds id, state, name, size, timestamp, local and
 * remote paths, progress and a Counter behind getters and setters. Several accessor pairs read and
 * write one shared field: itemId backs the video-id pair, localPath the save-path pair, remotePath
 * the download-url pair, dSize the progress getter, and downloadBusInfo both counter pairs. A
 * write through one name is therefore seen through the other. hashCode and equals depend on id
 * alone, and equals also requires the exact same runtime class.
 */
package com.mobile.launcher;

public abstract class BaseDownloadable implements Downloadable
{
    private long id;
    /**
     * Set to 0 by the constructor, and setState accepts any int with no range check in this class.
     */
    private int state;
    private String name;
    private String groupName;
    private long size;
    private String md5;
    private String sha1;
    private long timestamp;
    /**
     * Also reached as the save path through getSavePath and setSavePath.
     */
    private String localPath;
    /**
     * Also reached as the download url through getDownloadUrl and setDownloadUrl.
     */
    private String remotePath;
    private double dSize;
    /**
     * Shared by the itemId and videoId accessor pairs, so setting either one replaces the value
     * both getters return.
     */
    private long itemId;
    private String lowMd5;
    private String fullMd5;
    private String localMd5;
    private long fullSize;
    private String sign;
    private String ts;
    /**
     * Reached through both getCounter/setCounter and getDownloadBusInfo/setDownloadBusInfo. It has
     * no default, so it stays null until one of those setters runs.
     */
    private Counter downloadBusInfo;
    
    public BaseDownloadable() {
        this.state = 0;
    }
    
    @Override
    public long getId() {
        return this.id;
    }
    
    public void setId(final long id) {
        this.id = id;
    }
    
    @Override
    public int getState() {
        return this.state;
    }
    
    public void setState(final int state) {
        this.state = state;
    }
    
    @Override
    public String getName() {
        return this.name;
    }
    
    public void setName(final String name) {
        this.name = name;
    }
    
    @Override
    public long getSize() {
        return this.size;
    }
    
    public void setSize(final long size) {
        this.size = size;
    }
    
    @Override
    public long getTimestamp() {
        return this.timestamp;
    }
    
    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }
    
    public String getLocalPath() {
        return this.localPath;
    }
    
    public void setLocalPath(final String localPath) {
        this.localPath = localPath;
    }
    
    public String getRemotePath() {
        return this.remotePath;
    }
    
    public void setRemotePath(final String remotePath) {
        this.remotePath = remotePath;
    }
    
    public double getDSize() {
        return this.dSize;
    }
    
    public void setDSize(final double dSize) {
        this.dSize = dSize;
    }
    
    public long getItemId() {
        return this.itemId;
    }
    
    public void setItemId(final long sid) {
        this.itemId = sid;
    }
    
    /** The item's own id on its source (a video or segment url hash); stored as itemId. */
    public long getVideoId() {
        return this.itemId;
    }

    public void setVideoId(final long videoId) {
        this.itemId = videoId;
    }

    /** The file the download is written to: localPath. */
    public String getSavePath() {
        return this.localPath;
    }

    public void setSavePath(final String savePath) {
        this.localPath = savePath;
    }

    /** The url the download reads from: remotePath. */
    public String getDownloadUrl() {
        return this.remotePath;
    }

    public void setDownloadUrl(final String downloadUrl) {
        this.remotePath = downloadUrl;
    }

    public Counter getCounter() {
        return this.downloadBusInfo;
    }

    public void setCounter(final Counter counter) {
        this.downloadBusInfo = counter;
    }

    /** Bytes downloaded so far: dSize. */
    public double getProgress() {
        return this.dSize;
    }

    public long getFullSize() {
        return this.fullSize;
    }
    
    public Counter getDownloadBusInfo() {
        return this.downloadBusInfo;
    }
    
    public void setDownloadBusInfo(final Counter downloadBusInfo) {
        this.downloadBusInfo = downloadBusInfo;
    }
    
    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves, then adds 31. For
        // example, id 5 gives 5 ^ 0 = 5, so the hash is 36. It agrees with equals, which also
        // compares only id.
        return 31 + (int)(this.id ^ this.id >>> 32);
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison: instances of two different subclasses with the same id are not
        // equal, even though their hashes match.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final BaseDownloadable other = (BaseDownloadable)obj;
        // Only id decides equality; name, state, paths and the rest are ignored, so a hash set
        // keeps just one of several items that share an id.
        return this.id == other.id;
    }
    
    @Override
    public String toString() {
        // Concatenates every field, so null strings print as null inside the quotes. Counter has
        // no toString of its own and prints as its class name and hash.
        return "ADownloadable{id=" + this.id + ", state=" + this.state + ", name='" + this.name + '\'' + ", groupName='" + this.groupName + '\'' + ", size=" + this.size + ", md5='" + this.md5 + '\'' + ", sha1='" + this.sha1 + '\'' + ", timestamp=" + this.timestamp + ", localPath='" + this.localPath + '\'' + ", remotePath='" + this.remotePath + '\'' + ", dSize=" + this.dSize + ", itemId=" + this.itemId + ", lowMd5='" + this.lowMd5 + '\'' + ", fullMd5='" + this.fullMd5 + '\'' + ", localMd5='" + this.localMd5 + '\'' + ", fullSize=" + this.fullSize + ", sign='" + this.sign + '\'' + ", ts='" + this.ts + '\'' + ", downloadBusInfo=" + this.downloadBusInfo + '}';
    }
}
