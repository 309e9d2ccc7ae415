package com.mobile.launcher;

/**
 * RAM figures in bytes and the used share in percent.
 */
public class MemoryInfo {

    private long totalMemory;
    private long availMemory;
    private long usedMemory;
    private int usedRatio;

    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }

    public void setAvailMemory(long availMemory) {
        this.availMemory = availMemory;
    }

    public void setUsedMemory(long usedMemory) {
        this.usedMemory = usedMemory;
    }

    public int getUsedRatio() {
        return usedRatio;
    }

    public void setUsedRatio(int usedRatio) {
        this.usedRatio = usedRatio;
    }
}
