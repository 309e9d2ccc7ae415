/*
 * Negative-button handler for the themed settings dialog that reports onCancel to the wrapped
 * listener; the dialog and button index are ignored.
 */
package com.mobile.launcher;

import android.content.DialogInterface;

final class PermissionCancelListener implements DialogInterface.OnClickListener {
    final PermissionHelper.PermissionResultListener listener;

    PermissionCancelListener(PermissionHelper.PermissionResultListener permissionResultListener) {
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
