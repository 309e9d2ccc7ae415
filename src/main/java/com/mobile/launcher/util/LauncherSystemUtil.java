package com.mobile.launcher.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * Which home app the system opens, and the home chooser.
 */
public class LauncherSystemUtil {

    private static Intent homeIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
    }

    private static ResolveInfo defaultHome(Context context) {
        return context.getPackageManager().resolveActivity(homeIntent(), PackageManager.MATCH_DEFAULT_ONLY);
    }

    /** True when this app is the home app the system opens. */
    public static boolean isDefaultLauncher(Context context) {
        ResolveInfo home = defaultHome(context);
        return home != null && context.getPackageName().equals(home.activityInfo.packageName);
    }

    /** True when the system opens some home app without asking (not the chooser). */
    public static boolean hasDefaultLauncher(Context context) {
        ResolveInfo home = defaultHome(context);
        return home != null && !"android".equals(home.activityInfo.packageName);
    }

    /** Opens the home chooser; false when nothing could be started. */
    public static boolean openResolverLauncher(Context context) {
        try {
            context.startActivity(homeIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Drops this app's saved choice of default home, so the chooser asks again. */
    public static void clearDefaultLauncher(Context context) {
        context.getPackageManager().clearPackagePreferredActivities(context.getPackageName());
    }
}
