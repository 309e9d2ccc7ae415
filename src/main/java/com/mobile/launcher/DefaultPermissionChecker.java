package com.mobile.launcher;

import android.content.Context;

/**
 * True when every permission is granted, its app op included.
 */
public class DefaultPermissionChecker {

    public boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (PermissionChecker.checkPermission(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }
}
