package com.mobile.launcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A junk scan: the entries of each type (0 app cache, 1 APK, 2 temp, 3 log) and their total size
 * in bytes.
 */
public class FileScanCallback {

    private final List<List<JunkEntry>> groups = new ArrayList<List<JunkEntry>>(Arrays.<List<JunkEntry>>asList(
            new ArrayList<JunkEntry>(), new ArrayList<JunkEntry>(), new ArrayList<JunkEntry>(), new ArrayList<JunkEntry>()));
    private long totalSize;

    public FileScanCallback setCacheGroup(List<JunkEntry> entries) {
        groups.set(0, entries);
        return this;
    }

    public FileScanCallback setPrimaryGroup(List<JunkEntry> entries) {
        groups.set(1, entries);
        return this;
    }

    public FileScanCallback setTertiaryGroup(List<JunkEntry> entries) {
        groups.set(2, entries);
        return this;
    }

    public FileScanCallback setSecondaryGroup(List<JunkEntry> entries) {
        groups.set(3, entries);
        return this;
    }

    /**
     * Null for a row that is no type (the junk list's spacer).
     */
    public List<JunkEntry> getEntries(int type) {
        return type < groups.size() ? groups.get(type) : null;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public FileScanCallback setTotalSize(long totalSize) {
        this.totalSize = totalSize;
        return this;
    }
}
