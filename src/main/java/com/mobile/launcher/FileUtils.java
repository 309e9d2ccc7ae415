/*
 * Reads version details from an APK archive and deletes files or whole directory trees; the
 * storage and media scans use both.
 */
package com.mobile.launcher;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public class FileUtils {


    /**
     * Parses the archive without installing it. The package name goes into title, versionName into
     * subtitle and versionCode into priority. Returns null when the file isn't a readable package.
     */
    public static TaskInfo readApkInfo(String sourceFile) {

        PackageManager pm = ModularApplication.getInstance().getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(sourceFile, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            TaskInfo taskInfo = new TaskInfo();
            taskInfo.setTitle(info.applicationInfo.packageName);
            taskInfo.setSubtitle(info.versionName);
            taskInfo.setPriority(info.versionCode);

            return taskInfo;
        }

        return null;
    }


    /**
     * 递归删除文件/文件夹
     */
    public static void deleteRecursively(String filePath) {
        File file = new File(filePath);
        // A file is deleted only when it is writable. A directory is handled only when it is
        // readable and writable; otherwise nothing happens.
        if (file.isFile() && file.canWrite()) {
            file.delete();
            return;
        }
        if (file.isDirectory() && file.canRead() && file.canWrite()) {
            String[] childFilePaths = file.list();
            if (childFilePaths != null && childFilePaths.length == 0) {
                file.delete();
                return;
            }
            // Children go first, subdirectories recursively and plain files directly. The
            // directory's own delete then succeeds only if every child was removed.
            if (childFilePaths != null) {
                for (String childFilePath : childFilePaths) {
                    File childFile = new File(file.getAbsolutePath() + "/" + childFilePath);
                    if (childFile.isDirectory()) {
                        deleteRecursively(childFile.getAbsolutePath());
                    } else if (childFile.isFile()) {
                        childFile.delete();
                    }
                }
            }
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
