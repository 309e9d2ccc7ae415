/*
 * Declares the device-statistics queries that StatsServiceWorker implements, and each of them may
 * throw ActionException. Go by the return types rather than the names: getBatteryStats yields
 * StorageInfo, getStorageStats yields a ProcessSnapshot and getProcessList yields MusicTrack
 * items.
 */
package com.mobile.launcher;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public  interface StatsService extends ActionMarker {

    MemoryInfo getMemoryStats() throws ActionException;

    FileScanCallback getSystemInfo() throws ActionException;

    List<MusicTrack> getProcessList() throws ActionException;

    long getFileSizeTotal(Set<String> paths) throws ActionException;

    HashSet<String> getPathsSet(HashSet<String> pathSet) throws ActionException;

    List<ScanItem> getStorageFiles() throws ActionException;

    boolean saveItems(List<ListEntry> items) throws ActionException;

    List<FileItem> getRunningApps() throws ActionException;

    List<NamedFlag> getAppList(String path) throws ActionException;

    /**
     * In the worker, launcherOnly picks launcher apps when true and all installed apps when false.
     */
    List<AppInfo2> getTrafficList(boolean launcherOnly) throws ActionException;

    StorageInfo getBatteryStats() throws ActionException;

    ProcessSnapshot getStorageStats() throws ActionException;

    CPUInfo getCpuStats() throws ActionException;
}
