package com.mobile.launcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Finds the app installed last (other than this one) for the install prompt.
 */
public class AppInstallMonitor {

    private final Context context;

    public AppInstallMonitor(Context context) {
        this.context = context;
    }

    /**
     * The most recently installed app, or null when there is none.
     */
    public AppPackageInfo getLatestApp() {
        PackageManager pm = context.getPackageManager();
        PackageInfo latest = null;
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (info.applicationInfo != null && !info.packageName.equals(context.getPackageName())
                    && (latest == null || info.firstInstallTime > latest.firstInstallTime)) {
                latest = info;
            }
        }
        if (latest == null) {
            return null;
        }
        ApplicationInfo app = latest.applicationInfo;
        long size = app.sourceDir == null ? 0 : new File(app.sourceDir).length();
        return new AppPackageInfo(pm.getApplicationIcon(app), pm.getApplicationLabel(app), size);
    }
}
