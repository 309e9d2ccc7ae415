/*
 * Implements a PermissionUtils callback interface and keeps the PermissionUtils instance it was
 * built with.
 */
package com.mobile.launcher;

import com.blankj.utilcode.util.PermissionUtils;

public class PermissionCallback implements PermissionUtils.e.zak {
    final PermissionUtils utils;

    public PermissionCallback(PermissionUtils utils) {
        this.utils = utils;
    }
}
