package com.mobile.launcher;

import java.util.List;

/**
 * A process scan: the apps found and their combined memory in MB (the "ratio" is that total).
 */
public class ProcessSnapshot {

    private List<AppProcessInfo> processes;
    private double memoryRatio;

    public ProcessSnapshot(List<AppProcessInfo> processes, double memoryRatio) {
        this.processes = processes;
        this.memoryRatio = memoryRatio;
    }

    public List<AppProcessInfo> getProcesses() {
        return processes;
    }

    public double getMemoryRatio() {
        return memoryRatio;
    }

    public void setMemoryRatio(double memoryRatio) {
        this.memoryRatio = memoryRatio;
    }
}
