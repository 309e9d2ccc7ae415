/*
 * Reports on installed packages and on whether the app is in the foreground. Foreground state is a
 * shared atomic count that ForegroundTracker raises on each activity resume and lowers on each
 * pause, so a count above zero means some activity is resumed. The count moves only after
 * registerLifecycleCallbacks has been given the Application. The package lookups return null or 0
 * when the package is not installed.
 */
package com.mobile.launcher;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class AppInfoUtils {
    /**
     * Package-private so ForegroundTracker can change it; it starts at 0 and stays there until a
     * tracker is registered.
     */
    static AtomicInteger runningActivityCount = new AtomicInteger(0);

    public static void registerLifecycleCallbacks(Context context) {
        // Any other Context, such as an Activity, registers nothing, and isAppInForeground then
        // keeps returning false.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new ForegroundTracker());
        }
    }

    public static boolean isAppInForeground() {
        return runningActivityCount.get() > 0;
    }

    public static String getAppLabel(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        String label = null;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            label = String.valueOf(pm.getApplicationLabel(appInfo));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return label;
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Drawable icon = null;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            icon = appInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * Returns the APK length in bytes, or 0 when the package is not found; File.length also gives
     * 0 if the file cannot be read.
     */
    public static long getApkSize(Context context, String packageName) {
        long size = 0;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            File apkFile = new File(appInfo.sourceDir);
            size = apkFile.length();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return size;
    }
}
