package com.mobile.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Opens the install prompt when an app is installed and the uninstall prompt when one is removed,
 * and finds the app installed last (other than this one) for the install prompt.
 */
public class AppInstallMonitor {

    private final Context context;

    public AppInstallMonitor(Context context) {
        this.context = context;
    }

    /**
     * Listens for apps added and removed for the rest of the process.
     */
    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(new PackageReceiver(), filter);
    }

    /**
     * An update (removed then added again) opens no prompt.
     */
    static class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                return;
            }
            Class<?> prompt = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                    ? EntranceActivity.class : WebAdActivity.class;
            context.startActivity(new Intent(context, prompt).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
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
