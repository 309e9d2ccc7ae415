/*
 * Static helpers that pick a storage root, check free space and write access, and change
 * permissions through shell chmod. They also measure, delete, read and write files, and format
 * byte counts. The external root is preferred when mounted, with the parent of the app's
 * getFilesDir as the fallback. The only shared state is a three-field cache that canWriteDirectory
 * uses to reuse its last probe. formatNumber and getSizeUnit scale by the same 900/1024 steps, so
 * their outputs pair up.
 */
package com.mobile.launcher;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageUtils {
	public static String getStoragePath(){
		String path = getExternalStoragePath();
		if(path == null)
			path = getInternalStoragePath();
		return path;
	}
	
	public static String getExternalStoragePath(){
		if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return null;
		
		File dir = Environment.getExternalStorageDirectory();
		if(!dir.exists())
			return null;
		
		dir = new File(dir.getAbsolutePath());
		if(!dir.exists() && !dir.mkdirs())
			return null;
		
		return dir.getAbsolutePath();
	}

	public static String getInternalStoragePath(){
		File baseDir = ModularApplication.getInstance().getFilesDir();
		if(baseDir.exists())
			return baseDir.getParent();
		return null;
	}
	
	public static boolean isInternalPath(String path){
		String internal = getInternalStoragePath();
		// A plain string prefix test, so any path whose text begins with the internal root counts
		// as internal; null on either side gives false.
		return path!=null && internal!=null ? path.startsWith(internal) : false;
	}
	
	// Returns true when the available space at path is below size.
	public static boolean hasSpaceFor(String path, long size){
		if(path == null) return false;
		StatFs fs = new StatFs(path);
		// The available-block count is widened to long before multiplying: 4096-byte blocks times
		// 1,000,000 blocks is 4,096,000,000, which is past the int range.
		return fs.getBlockSize() * ((long) fs.getAvailableBlocks()) < size;
	}
	
	public static boolean ensureParentDir(File file){
		File dir = file.getParentFile();
		if(!dir.exists() && !dir.mkdirs())
			return false;
		return true;
	}
	
	private static boolean lastWriteTestResult;
	private static long lastWriteCheckTime;
	private static String lastWriteCheckPath;
	// Probes write access with a temporary file; the result for the same path is reused for 10 seconds.
	public static boolean canWriteDirectory(String path){
		if (ResourceUtil.isEmpty(path)) {
			return false;
		}
		if(path.equals(lastWriteCheckPath) && System.currentTimeMillis() - lastWriteCheckTime < 10000)
			return lastWriteTestResult;
		lastWriteCheckTime = System.currentTimeMillis();
		lastWriteCheckPath = path;
		File mark = null;
		try{
			// A path ending in the separator gets testFile inside it. Otherwise the marker goes in
			// the directory before the last separator, so /a/b/c.apk probes /a/b/testFile. A path
			// with no separator makes substring throw, and false is cached.
			String markFile = path.endsWith(File.separator) ? (path + "testFile") : 
				(path.substring(0, path.lastIndexOf(File.separator)) + File.separator + "testFile");
			mark = new File(markFile);
			// A leftover marker is deleted, and whether that deletion worked is the answer; the
			// finally block removes any marker this probe created.
			if(mark.exists()){
				return lastWriteTestResult = mark.delete();
			} else {
				return lastWriteTestResult = mark.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(mark != null && mark.exists()){
				mark.delete();
			}
		}
		return lastWriteTestResult = false;
	}

	public static boolean hasEnoughSpace(long requireSize) {
		String path = getExternalStoragePath();
		if (path == null) {
			path = getInternalStoragePath();
		}
		// Requires 10 MiB (10,485,760 bytes) beyond requireSize. If neither storage root is found,
		// hasSpaceFor returns false and this reports enough space.
		return !StorageUtils.hasSpaceFor(path, requireSize + 1024 * 1024 * 10);
	}

	public static void chmod(String filepath, String mode){
		try {
			// A nonzero exit from chmod retries the same change with busybox chmod. Failures are
			// printed, never thrown.
			if(runAndWait(new String[]{"chmod", mode, filepath}) != 0)
				runAndWait(new String[]{"busybox", "chmod", mode, filepath});
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private static int runAndWait(String[] cmd) throws IOException, InterruptedException {
		Process p = Runtime.getRuntime().exec(cmd);
		try {
			// Blocks until the command exits and returns its exit code; destroy runs afterwards
			// either way.
			return p.waitFor();
		} finally {
			p.destroy();
		}
	}
	
	public static void chmod755(String filepath){
		chmod(filepath, "755");
	}
	
	public static void chmod755Upto(String filepath, String wildpath){
		chmodRecursive(filepath, "755", wildpath);
	}
	
	public static void chmodRecursive(String filepath, String mode, String wildpath){
		try {
			chmod(filepath, mode);
			File wildFile = null;
			if(wildpath!=null && wildpath.trim().length()>0){
				wildFile = new File(wildpath);
			}
			File file = new File(filepath);
			file = file.getParentFile();
			// Walks the ancestors toward the root and stops at the first whose absolute path does
			// not contain wildpath's. For /data/app/x/y.so with wildpath /data/app, it changes
			// y.so, /data/app/x and /data/app, then stops at /data. A blank wildpath goes all the
			// way to the root.
			while(file != null){
				if(wildFile!=null && !file.getAbsolutePath().contains(wildFile.getAbsolutePath()))
					break;
				chmod(file.getAbsolutePath(), mode);
				file = file.getParentFile();		
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String formatSize(long size){
		return formatNumber(size)+getSizeUnit(size);
	}
	
	public static String formatSizeLabel(long size){
		return formatNumber(size)+getSizeUnit(size);
	}
	
	public static String formatNumber(long size){
		float s = size;
		if(s > 900) s /= 1024;
		if(s > 900) s /= 1024;
		if(s > 900) s /= 1024;
		if(s > 900) s /= 1024;
		if(s > 900) s /= 1024;
		// Prints one decimal below 100 and none above. For example, 1,048,576 becomes 1024 after
		// one step and then 1.0, printed as 1.0 with the unit MB, while 950 bytes prints as 0.9
		// KB.
		if(s < 1)
			return String.format("%.1f", s);
		else if (s < 10)
			return String.format("%.1f", s);
		else if (s < 100)
			return String.format("%.1f", s);
		else
			return String.format("%.0f", s);
	}
	
	public static long usedSpace(String path){
		StatFs fs = new StatFs(path);
		long blockSize = fs.getBlockSize();
		return (fs.getBlockCount()-fs.getAvailableBlocks()) * blockSize;
	}
	
	public static long totalSpace(String path){
		StatFs fs = new StatFs(path);
		long blockSize = fs.getBlockSize();
		return fs.getBlockCount() * blockSize;
	}
	
	public static long getFileSize(File file){
		long size = 0;
		if (!file.exists()) {
			return 0;
		} else if (file.isFile()) {
			return file.length();
		}

		File[] children = file.listFiles();
		// listFiles returns null for a directory it cannot read, which then adds 0.
		if(children != null){
			for(File child : children){
				size += getFileSize(child);
			}
		}
		
		return size;
	}
	
	public static long getPathSize(String path){
		return getFileSize(new File(path));
	}
	
    public static void deletePath(String filePath) throws Exception {
	   File file = new File(filePath);
	   if (file.isDirectory())
		   deleteContents(file);
	   else
		   file.delete();
	}	   

	private static void deleteContents(File path) {
		File[] files = path.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory())
					deleteContents(f);
				else
					f.delete();
			}
			// The directory is removed after its children, and only when it could be listed;
			// delete results are not checked.
			path.delete();
		}
	}   
	public static void writeText(String path, String contents){
		File file = new File(path);
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(file));
			bos.write(contents.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	public static String readText(String path){
		File file = new File(path);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedInputStream bis = null;
		try {
			bis = new BufferedInputStream(new FileInputStream(file));
			byte[] buffer = new byte[4096];
			int bytes;
			while((bytes = bis.read(buffer)) > 0) {
				baos.write(buffer, 0, bytes);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
				}
			}
		}
		// Bytes are decoded with the platform default charset. After a read error, the text read
		// so far is returned, which is empty if the file could not be opened.
		return baos.toString();
	}
	
	public static String getSizeUnit(long size){
		float s = size;
		String unit = "B";
		if(s > 900){ unit="KB"; s /= 1024;}
		if(s > 900){ unit="MB"; s /= 1024;}
		if(s > 900){ unit="GB"; s /= 1024;}
		if(s > 900){ unit="TB"; s /= 1024;}
		if(s > 900){ unit="PB"; s /= 1024;}
		return unit;		
	}
}
