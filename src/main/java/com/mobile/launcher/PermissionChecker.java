package com.mobile.launcher;

import androidx.core.app.AppOpsManagerCompat;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public final class PermissionChecker {

    /**
     * Checks the permission for the given pid and uid, then the app op that
     * belongs to the permission for the given package, or for the first
     * package of the uid if no package name is given.
     *
     * @return 0 if granted, -1 if the permission is denied, -2 if the app op is denied.
     */
    public static  int checkOpPermission(Context context, String permission, int pid, int uid,
                                         String packageName) {
        if (context.checkPermission(permission, pid, uid)
                == PackageManager.PERMISSION_DENIED) {
            return -1;
        }

        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op == null) {
            return 0;
        }
        if (packageName == null) {
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return -1;
            }
            packageName = packageNames[0];
        }

        if (AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName)
                != AppOpsManager.MODE_ALLOWED) {
            return -2;
        }

        return 0;
    }


    /**
     * Checks the given permission for the current process and this app's package.
     *
     * @see #checkOpPermission(Context, String, int, int, String)
     */
    public static int checkPermission(Context context, String permission) {
        return checkOpPermission(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }
}
