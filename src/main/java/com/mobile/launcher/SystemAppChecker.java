/*
 * Decides whether a component's package is a system app by checking the FLAG_SYSTEM bit of its
 * ApplicationInfo. A null package name, a package that is not installed or missing info all give
 * false, so callers only get true when the bit is set.
 */
package com.mobile.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SystemAppChecker {
    public static boolean isSystemApp(Context ctx, ComponentName component) {
        PackageManager pm = ctx.getPackageManager();

        String packageName = component.getPackageName();
        if (packageName == null)
            return false;

        PackageInfo pkgInfo = null;
        try {
            pkgInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (pkgInfo == null || pkgInfo.applicationInfo == null)
            return false;

        if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
            return true;
        else
            return false;
    }
}
