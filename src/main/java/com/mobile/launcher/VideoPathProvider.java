/*
 * Works out where downloaded videos live: a downloads root on the storage path when one is
 * available, otherwise on internal storage, with one subfolder per video id. getVideoFilePath
 * creates that subfolder on demand and refuses any file name whose canonical path leaves it.
 * getRootDirs lists both possible roots for the cleanup sweeps.
 */
package com.mobile.launcher;

import java.io.File;
import java.io.IOException;

public class VideoPathProvider extends AppComponent {
   private VideoDownloadModule module;

   public VideoPathProvider(ModularApplication app, VideoDownloadModule module) {
      super(app);
      this.module = module;
   }

   public String getVideoDir(long videoId) {
      String rootPath = this.getRootDir();
      // Returns null when no storage root is available; for example, root "/sdcard/dl" and id 42
      // give "/sdcard/dl/42".
      return rootPath != null ? rootPath + File.separator + videoId : rootPath;
   }

   public String getVideoFilePath(long videoId, String fileName) {
      String dirPath = this.getVideoDir(videoId);
      if (dirPath == null) {
         return null;
      }
      File dirFile = new File(dirPath);
      // Returns null when the folder is missing and cannot be created.
      if (!dirFile.exists() && !dirFile.mkdirs()) {
         return null;
      }

      String filePath = dirPath + File.separator + fileName;
      // Canonical paths resolve ".." and symbolic links, so a name such as "../x" ends up outside
      // the folder and yields null.
      return isInsideDir(dirFile, new File(filePath)) ? filePath : null;
   }

   private static boolean isInsideDir(File dir, File file) {
      try {
         String dirPath = dir.getCanonicalPath();
         String filePath = file.getCanonicalPath();
         // Appending the separator keeps a sibling such as ".../42x" from passing as inside
         // ".../42".
         return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
      } catch (IOException e) {
         return false;
      }
   }

   public String getRootDir() {
      String rootPath = StorageUtils.getStoragePath();
      if (rootPath != null) {
         rootPath += File.separator + this.module.getDownloadDir();
      } else {
         rootPath = StorageUtils.getInternalStoragePath();
         if (rootPath != null) {
            rootPath = rootPath + File.separator + this.module.getDownloadDir();
         }
      }

      // The root is created on first use; on internal storage, permissions are then set from the
      // root up to the application's own folder.
      if (rootPath != null) {
         File rootDir = new File(rootPath);
         if (!rootDir.exists()) {
            rootDir.mkdirs();
            if (StorageUtils.isInternalPath(rootPath)) {
               StorageUtils.chmod755Upto(rootPath, StorageUtils.getInternalStoragePath() + File.separator + this.app.getContextRootPathName());
            }
         }
      }

      return rootPath;
   }

   public String[] getRootDirs() {
      // Index 0 holds the external root and index 1 the internal root; a slot stays null when that
      // storage path is unavailable.
      String[] paths = new String[2];
      String externalPath = StorageUtils.getExternalStoragePath();
      if (externalPath != null) {
         externalPath = externalPath + File.separator + this.module.getDownloadDir();
         paths[0] = externalPath;
      }

      String internalPath = StorageUtils.getInternalStoragePath();
      if (internalPath != null) {
         internalPath = internalPath + File.separator + this.module.getDownloadDir();
         paths[1] = internalPath;
      }

      return paths;
   }
}
