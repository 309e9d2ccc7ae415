package com.mobile.launcher;

import java.util.List;

/**
 * The data module's repository: the latest result of each device query, kept by its updater task.
 */
public class DeviceState {

    private final ModuleRegistry registry;
    private final BatteryInfo battery = new BatteryInfo();
    private MemoryInfo memory;
    private StorageInfo storage;
    private CPUInfo cpu = new CPUInfo();
    private ProcessSnapshot processes;
    private FileScanCallback scanResult;
    private long freedMemory;
    private List<AppInfo2> cleanItems;
    private List<FileItem> cleanGroups;

    public DeviceState(ModuleRegistry registry) {
        this.registry = registry;
    }

    /**
     * Forgets the registry's mark of this class, so the next query of it starts afresh.
     */
    public void releaseModule(Class<? extends TaskMark> markClass) {
        registry.services.remove(markClass.getSimpleName());
    }

    public BatteryInfo getBattery() {
        return battery;
    }

    public MemoryInfo getMemoryInfo() {
        return memory;
    }

    public void setMemory(MemoryInfo memory) {
        this.memory = memory;
    }

    public StorageInfo getStorageInfo() {
        return storage;
    }

    public void setStorage(StorageInfo storage) {
        this.storage = storage;
    }

    /**
     * Never null: an empty reading until the first CPU query ends.
     */
    public CPUInfo getCpuInfo() {
        return cpu;
    }

    public void setCpu(CPUInfo cpu) {
        this.cpu = cpu;
    }

    public ProcessSnapshot getProcessSnapshot() {
        return processes;
    }

    public void setProcesses(ProcessSnapshot processes) {
        this.processes = processes;
    }

    public FileScanCallback getScanResult() {
        return scanResult;
    }

    public void setListener(FileScanCallback scanResult) {
        this.scanResult = scanResult;
    }

    /**
     * Bytes of memory the last kill of selected processes freed.
     */
    public long getMemoryUsage() {
        return freedMemory;
    }

    public void setTimestamp(long freedMemory) {
        this.freedMemory = freedMemory;
    }

    public void setCleanItems(List<AppInfo2> cleanItems) {
        this.cleanItems = cleanItems;
    }

    public void setCleanGroups(List<FileItem> cleanGroups) {
        this.cleanGroups = cleanGroups;
    }
}
