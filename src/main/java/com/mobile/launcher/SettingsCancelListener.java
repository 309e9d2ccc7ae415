/*
 * Negative-button handler for the default-themed settings dialog that reports onCancel to the
 * wrapped listener; the dialog and button index are ignored.
 */
package com.mobile.launcher;

import android.content.DialogInterface;

final class SettingsCancelListener implements DialogInterface.OnClickListener {
    final PermissionHelper.PermissionResultListener listener;

    SettingsCancelListener(PermissionHelper.PermissionResultListener permissionResultListener) {
        this.listener = permissionResultListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // A null listener makes the click a no-op.
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }
}
