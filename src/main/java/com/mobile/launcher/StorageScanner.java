/*
 * Walks external storage a few directory levels deep and sorts APK files, log files and temp files
 * into three groups. scanDirectory fills the three group items as it recurses. scan then keeps
 * only groups with a nonzero size, sums them and passes them to a FileScanCallback through
 * GroupBuilder. The groups, lists and total are instance fields that are never reset, so a second
 * scan on the same instance adds to the first.
 */
package com.mobile.launcher;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageScanner {

    private final CacheItem primaryGroup = new CacheItem();
    private final CacheItem secondaryGroup = new CacheItem();
    private final CacheItem tertiaryGroup = new CacheItem();

    private final List<CacheItem> primaryGroupList = new ArrayList<>();
    private final List<CacheItem> secondaryGroupList = new ArrayList<>();
    private final List<CacheItem> tertiaryGroupList = new ArrayList<>();

    private long totalSize = 0;


    public void scan(FileScanCallback callback) {

        File primaryFile = Environment.getExternalStorageDirectory();


        if (primaryFile != null) {
            // The root listing is level 0, and directories are entered while level is below 3, so
            // the root and three levels of subdirectories are listed.
            scanDirectory(primaryFile, 0);
        }

        if (primaryGroup.getSize() > 0) {
            primaryGroupList.add(primaryGroup);
            totalSize += primaryGroup.getSize();
        }

        if (secondaryGroup.getSize() > 0) {
            secondaryGroupList.add(secondaryGroup);
            totalSize += secondaryGroup.getSize();
        }

        if (tertiaryGroup.getSize() > 0) {
            tertiaryGroupList.add(tertiaryGroup);
            totalSize += tertiaryGroup.getSize();
        }

        // GroupBuilder receives 1 for the primary list, 2 for the tertiary list and 3 for the
        // secondary list.
        callback
                .setPrimaryGroup(GroupBuilder.build(primaryGroupList, 1))
                .setTertiaryGroup(GroupBuilder.build(tertiaryGroupList, 2))
                .setSecondaryGroup(GroupBuilder.build(secondaryGroupList, 3))
                .setTotalSize(totalSize);
    }

    private void scanDirectory(File directoryRoot, int level) {
        if (directoryRoot == null || !directoryRoot.exists()) {
            return;
        }

        if (level > 3) {
            return;
        }

        File[] fileList = directoryRoot.listFiles();
        if (fileList == null) {
            return;
        }

        for (File file : fileList) {

            if (file.isFile()) {
                if (ApkFileUtils.isApk(file)) {
                    CacheItem childItem = createFileItem(file);
                    primaryGroup.getChildren().add(childItem);
                    primaryGroup.setSize(primaryGroup.getSize() + childItem.getSize());

                    childItem.setIcon(ApkFileUtils.loadApkIcon(ModularApplication.getInstance(), file));


                    TaskInfo info = FileUtils.readApkInfo(file.getAbsolutePath());
                    if (info != null && !TextUtils.isEmpty(info.getTitle())) {
                        // Each parsed APK sets the group's expanded flag, so the last one read
                        // decides it. The flag is true when that package is installed with a
                        // versionCode at least the APK's.
                        primaryGroup.setExpanded(isVersionAtLeast(info.getPriority(), info.getTitle()));
                    }

                } else if (ApkFileUtils.isLogFile(file)) {
                    CacheItem childItem = createFileItem(file);
                    secondaryGroup.getChildren().add(childItem);
                    secondaryGroup.setSize(secondaryGroup.getSize() + childItem.getSize());
                } else if (ApkFileUtils.isTempFile(file)) {
                    CacheItem childItem = createFileItem(file);
                    tertiaryGroup.getChildren().add(childItem);
                    tertiaryGroup.setSize(tertiaryGroup.getSize() + childItem.getSize());
                }
            } else {
                if (level < 3) {
                    scanDirectory(file, level + 1);
                }
            }
        }
    }

    /**
     * Returns true when the installed package's versionCode is not lower than the given one; a
     * package that isn't installed gives false.
     */
    private boolean isVersionAtLeast(int version, String packageName) {
        try {
            PackageInfo pi = ModularApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            if (version <= pi.versionCode) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    /**
     * The packageName field carries the file's absolute path. New items start hidden and checked.
     */
    private CacheItem createFileItem(File file) {
        CacheItem fileItem = new CacheItem();
        fileItem
                .setSize(file.length())
                .setName(file.getName())
                .setPackageName(file.getAbsolutePath())
                .setVisible(false)
                .setChecked(true)
                .setExpanded(true);
        return fileItem;
    }
}
