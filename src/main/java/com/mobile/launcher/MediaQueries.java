/*
 * Reports device RAM and data-partition storage in bytes, and queries the media store for videos,
 * audio tracks and image folders. Each media query reads external content through the content
 * resolver, turns rows into item objects and closes the cursor in a finally block. Read errors are
 * logged, and whatever was collected so far is returned. scanFiles deletes paths through
 * FileUtils, then hands the same paths to the media scanner with a ScanCompletionListener so the
 * store can drop the removed entries.
 */
package com.mobile.launcher;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class MediaQueries {

    /**
     * Takes the second whitespace-separated field of the first line of /proc/meminfo, a kilobyte
     * value, and multiplies it by 1024. For example, "MemTotal: 3891200 kB" gives 3,984,588,800
     * bytes. Any read failure gives 0.
     */
    public static long getTotalRam() {
        String firstLine = null;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader meminfo = new BufferedReader(fileReader, 8192);
            firstLine = meminfo.readLine();
            String[] line = firstLine.split("\\s+");
            firstLine = line[1];
            meminfo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long value = (firstLine != null ? Long.valueOf(firstLine) : 0) * 1024L;
        return value;
    }

    /**
     * Available memory as the activity manager reports it, in bytes.
     */
    public static long getAvailableRam(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * 获取总内存空间
     */
    public static long getTotalStorageBytes() {
        // Total bytes of the data partition, computed as block count times block size. For
        // example, 1,000,000 blocks of 4096 bytes give 4,096,000,000.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * 获得可用存储内存
     */
    public static long getAvailableStorageBytes() {
        // Same computation, but counting only the blocks available to this app rather than all
        // blocks.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }


    /**
     * 获得视频路径集合
     *
     * @param context 上下文
     */
    public static List<ScanItem> getVideoPaths(Context context) {
        //路径
        String path;
        // Reads the DATA column, the file path, of every video row.
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        //contentResolver
        ContentResolver contentResolver = context.getContentResolver();
        //查询外部存储
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        List<ScanItem> videoPaths = new ArrayList<>();
        if (cursor != null) {
            try {
                // The result of moveToFirst is not checked. On an empty cursor the first read
                // throws, the exception is caught and the list stays empty.
                cursor.moveToFirst();
                path = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                videoPaths.add(new ScanItem(path));
                //遍历路径
                while (cursor.moveToNext()) {
                    path = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    videoPaths.add(new ScanItem(path));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //关闭
                cursor.close();
            }
        }
        //返回
        return videoPaths;
    }

    /**
     * 获取本机所有的音频文件
     */
    public static List<MusicTrack> getAudioTracks(Context context) {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        List<MusicTrack> musics = new ArrayList<>();
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            // Rows are read only if the cursor has a first row. A failing column lookup ends the
            // loop but keeps the tracks already added.
            if ((cursor != null) && (cursor.moveToFirst())) {
                do {
                    String title = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                    String album = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                    String artist = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    String path = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    int duration = cursor.getInt(cursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    long size = cursor.getLong(cursor
                            .getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                    MusicTrack music = new MusicTrack(title, album, artist, path, duration, size);
                    musics.add(music);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return musics;
    }

    /**
     * 获取图片文件夹
     */
    public static List<FileItem> getImageFolders(Context context) {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Only JPEG and PNG rows are requested; the selection's two placeholders take these types
        // in order.
        String[] mImageType = new String[]{"image/jpeg", "image/png"};
        Cursor mCursor = null;
        String mCurrentFolderPath = null;
        HashSet<String> mFolderNames = new HashSet<String>();
        List<FileItem> mFolderList = new ArrayList<>();
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?";
        try {
            mCursor = context.getContentResolver().query(mImageUri, null, selection,
                    mImageType, null);
            if (mCursor != null && mCursor.moveToFirst()) {
                do {
                    //获取图片的路径
                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    if (mCurrentFolderPath == null) {
                        mCurrentFolderPath = path;
                    }
                    // A path with no parent directory is skipped.
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    // One FileItem per distinct parent directory: the first image seen there
                    // becomes its label, and later images in the same folder are skipped.
                    if (mFolderNames.contains(dirPath)) {
                        continue;
                    } else {
                        mFolderNames.add(dirPath);
                    }
                    FileItem mediaFolder = new FileItem();
                    mediaFolder.setPath(dirPath);
                    mediaFolder.setLabel(path);
                    // The type field holds how many names in the folder ImageFileFilter accepts,
                    // or 0 if the folder can't be listed.
                    String[] mPicNames = parentFile.list(new ImageFileFilter());
                    int mPicSize = mPicNames != null ? mPicNames.length : 0;
                    mediaFolder.setType(mPicSize);
                    mFolderList.add(mediaFolder);
                } while (mCursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return mFolderList;
    }

    /**
     * Lists the names ImageFileFilter accepts, reverses the listing order and wraps each full path
     * with a false flag. An unlistable folder gives an empty list.
     */
    public static List<NamedFlag> listDirectoryFiles(String path) {

        File folderFile = new File(path);
        List<NamedFlag> fileItems = new ArrayList<>();
        String[] pictureNames = folderFile.list(new ImageFileFilter());
        if (pictureNames == null) {
            return fileItems;
        }
        List<String> pictureNameList = Arrays.asList(pictureNames);
        // Arrays.asList is backed by the array, so reversing the fixed-size list in place works.
        Collections.reverse(pictureNameList);
        for (int i = 0; i < pictureNameList.size(); i++) {
            fileItems.add(new NamedFlag(path + File.separator + pictureNameList.get(i), false));
        }

        return fileItems;
    }

    /**
     * 删除图片、刷新媒体库
     */
    public static HashSet<String> scanFiles(final Context context, HashSet<String> pathSet) {
        // Every path is deleted first, so the scan below finds the files missing and the media
        // store can drop their entries.
        Iterator<String> it = pathSet.iterator();
        while (it.hasNext()) {
            String path = it.next();
            FileUtils.deleteRecursively(path); //删除文件
        }
        String[] pathStrings = pathSet.toArray(new String[pathSet.size()]);
        ArrayList<String> scannedPaths = new ArrayList<String>();
        // Scanning runs asynchronously; the method returns the same set before the listener has
        // filled scannedPaths.
        MediaScannerConnection.scanFile(context, pathStrings, null,
                new ScanCompletionListener(scannedPaths, pathStrings));
        return pathSet;
    }
}
