/*
 * Positive-button handler for the default-themed settings dialog: it notifies onOpenSettings, then
 * starts the overlay request through PermissionHelper.openAppSettings.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.DialogInterface;

final class SettingsClickListener implements DialogInterface.OnClickListener {
    final PermissionHelper.PermissionResultListener listener;
    final Context context;

    SettingsClickListener(PermissionHelper.PermissionResultListener permissionResultListener, Context context) {
        this.listener = permissionResultListener;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.listener != null) {
            this.listener.onOpenSettings();
        }
        // Runs even with a null listener; passing the listener on lets a later grant reach its
        // onGranted.
        PermissionHelper.openAppSettings(this.context,this.listener);
    }
}
