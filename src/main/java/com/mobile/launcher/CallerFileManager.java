/*
 * Works out where caller downloads live and whether an item's file exists. Lookups by item id use
 * the app's internal files directory. resolveDownloadDir and getAllDownloadDirs build folders on
 * external or internal storage from the module's download folder name. The class also holds the
 * storage mode, which CallStateListener and CallerModule update as a call moves through its
 * states.
 */
package com.mobile.launcher;

import android.net.Uri;

import java.io.File;

public class CallerFileManager extends AppComponent<ModularApplication> {

    private CallerModule module;
    // follows the telephony call state: 0 idle, 1 ringing, 2 off hook
    private int storageMode;
    /**
     * Cleared whenever the mode is set to 0 or 2.
     */
    private boolean pathChanged = false;

    public CallerFileManager(CallerModule module) {
        super(module.getContext());
        this.module = module;
    }

    /**
     * Joins the base directory and the id; if the base is null, it returns null.
     */
    public String getDownloadFilePath(long downloadExtraId) {
        String parent = getBaseDir(false);
        return (parent != null) ? parent + File.separator + downloadExtraId : parent;
    }

    public Uri getDownloadFileUri(long downloadExtraId) {

        // Id 10004 resolves to an asset URI instead of a file path.
        if (downloadExtraId == 10004) {
            return Uri.parse("asset:///" + downloadExtraId + "_theme");
        }
        String parent = getBaseDir(false);
        if (parent != null) {
            String localUrl = parent + +downloadExtraId;
            LogUtil.logError("getDownloadFileUri---", localUrl);
            return Uri.fromFile(new File(localUrl));
        } else {
            return null;
        }
    }

    public boolean isDownloaded(long downloadExtraId) {
        // Id 10004 always counts as downloaded, and no file is checked for it.
        if (downloadExtraId == 10004) {
            return true;
        }
        String parent = getBaseDir(false);
        if (parent != null) {
            String localUrl = parent + File.separator + downloadExtraId;
            return new File(localUrl).exists();
        }
        return false;
    }

    public String getBaseDir(boolean createDir) {

        // true resolves the storage folder and creates it if needed; false returns the internal
        // files directory with a trailing separator and creates nothing.
        if (createDir) {
            return resolveDownloadDir();
        } else {
            return app.getFilesDir().getAbsolutePath() + File.separator;
        }
    }

    private String resolveDownloadDir() {
        String preferredPath = StorageUtils.getExternalStoragePath();
        String downloadDir;
        // External storage comes first and internal storage is the fallback; if neither is
        // available, the result is null.
        if (preferredPath != null) {
            downloadDir = preferredPath + File.separator + module.getDownloadDir();
        } else {
            downloadDir = StorageUtils.getInternalStoragePath();
            if (downloadDir != null) {
                downloadDir = downloadDir + File.separator + module.getDownloadDir();
            }
        }
        if (downloadDir != null) {
            File dir = new File(downloadDir);
            if (!dir.exists()) {
                dir.mkdirs();
                // Permissions are opened with chmod755Upto only for a folder that was just created
                // on internal storage, up to the app's root folder.
                if (StorageUtils.isInternalPath(downloadDir)) {
                    StorageUtils.chmod755Upto(downloadDir,
                            StorageUtils.getInternalStoragePath() + File.separator + app.getContextRootPathName());
                }
            }
        }
        return downloadDir;
    }

    public String[] getAllDownloadDirs() {
        // Always two slots: index 0 for external storage and index 1 for internal storage. An
        // unavailable volume leaves its slot null, so callers must handle null entries.
        String[] downloadDirs = new String[2];
        String storagePath = StorageUtils.getExternalStoragePath();
        if (storagePath != null) {
            downloadDirs[0] = storagePath + File.separator + module.getDownloadDir();
        }
        String internalPath = StorageUtils.getInternalStoragePath();
        if (internalPath != null) {
            downloadDirs[1] = internalPath + File.separator + module.getDownloadDir();
        }

        return downloadDirs;
    }

    public int getStorageMode() {
        return storageMode;
    }

    public void setStorageMode(int storageMode) {
        this.storageMode = storageMode;
        if (storageMode == 0 || storageMode == 2) {
            pathChanged = false;
        }
    }
}
