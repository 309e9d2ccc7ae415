package com.mobile.launcher;

/**
 * Internal storage figures in bytes and the used share in percent.
 */
public class StorageInfo {

    private long totalStorage;
    private long availStorage;
    private long usedStorage;
    private int usedRatio;

    public void setTotalStorage(long totalStorage) {
        this.totalStorage = totalStorage;
    }

    public void setAvailStorage(long availStorage) {
        this.availStorage = availStorage;
    }

    public void setUsedStorage(long usedStorage) {
        this.usedStorage = usedStorage;
    }

    public int getUsedRatio() {
        return usedRatio;
    }

    public void setUsedRatio(int usedRatio) {
        this.usedRatio = usedRatio;
    }
}
