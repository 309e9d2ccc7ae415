package com.mobile.launcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the junk scan (app caches, then the storage groups of StorageScanner) and deletes what
 * the user left checked.
 */
public class GroupBuilder {

    /**
     * Group 0 lists each installed app with a non-empty cache folder on external storage.
     */
    public static FileScanCallback build() {
        Context context = ModularApplication.getInstance();
        PackageManager pm = context.getPackageManager();
        CacheItem cacheGroup = new CacheItem();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            long size = StorageUtils.getFileSize(cacheDirOf(info.packageName));
            if (size > 0) {
                cacheGroup.getChildren().add(new CacheItem()
                        .setSize(size)
                        .setName(info.loadLabel(pm).toString())
                        .setPackageName(info.packageName)
                        .setVisible(false)
                        .setChecked(true)
                        .setExpanded(true));
                cacheGroup.setSize(cacheGroup.getSize() + size);
            }
        }
        FileScanCallback callback = new FileScanCallback();
        new StorageScanner().scan(callback);
        return callback
                .setCacheGroup(build(Collections.singletonList(cacheGroup), 0))
                .setTotalSize(callback.getTotalSize() + cacheGroup.getSize());
    }

    /**
     * One entry of the given type per child of each group.
     */
    public static List<JunkEntry> build(List<CacheItem> groups, int type) {
        List<JunkEntry> entries = new ArrayList<>();
        for (CacheItem group : groups) {
            for (CacheItem child : group.getChildren()) {
                entries.add(new JunkEntry(child, type));
            }
        }
        return entries;
    }

    /**
     * Deletes every checked entry: an app's cache folder, or the file itself.
     */
    public static boolean save(Context context, List<ListEntry> groups) {
        for (JunkEntry entry : checkedEntries(groups, true)) {
            String path = entry.getItem().getPath();
            try {
                StorageUtils.deletePath(entry.getType() == 0 ? cacheDirOf(path).getAbsolutePath() : path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public static boolean isAllSelected(List<ListEntry> groups) {
        return checkedEntries(groups, false).isEmpty();
    }

    private static List<JunkEntry> checkedEntries(List<ListEntry> groups, boolean checked) {
        List<JunkEntry> entries = new ArrayList<>();
        for (ListEntry group : groups) {
            for (JunkEntry entry : ((JunkType) group).getChildren()) {
                if (entry.isChecked() == checked) {
                    entries.add(entry);
                }
            }
        }
        return entries;
    }

    private static File cacheDirOf(String packageName) {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache");
    }
}
