/*
 * Delivers permission results to an activity without showing a request dialog. When run, it checks
 * each stored permission against the activity's own package. It then passes the resulting codes,
 * with the stored request code, to the activity's permission-result callback.
 */
package com.mobile.launcher;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.content.pm.PackageManager;

// 权限结果分发器
final class PermissionResultDispatcher implements Runnable {

    final String[] permissions;
    final Activity activity;
    final int requestCode;

    PermissionResultDispatcher(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Reports each permission's current grant state without prompting. The activity must implement
     * ActivityCompat.OnRequestPermissionsResultCallback or the cast throws ClassCastException. An empty array
     * reports empty results.
     */
    @Override
    public void run() {
        // Sized from the input, so each result sits at the same index as its permission.
        int[] grantResults = new int[permissions.length];

        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();

        final int permissionCount = permissions.length;
        for (int i = 0; i < permissionCount; i++) {
            // Each entry is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this
            // package.
            grantResults[i] = packageManager.checkPermission(
                    permissions[i], packageName);
        }

        ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(
                requestCode, permissions, grantResults);
    }
}
