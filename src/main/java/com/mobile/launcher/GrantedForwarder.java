/*
 * Passes an overlay request's grant on to the wrapped listener's onGranted, ignoring the data the
 * grant delivers.
 */
package com.mobile.launcher;

final class GrantedForwarder implements PermissionCallbacks.Listener {
    final PermissionHelper.PermissionResultListener listener;

    GrantedForwarder(PermissionHelper.PermissionResultListener permissionResultListener) {
        this.listener = permissionResultListener;
    }

    @Override // com.mobile.launcher.PermissionCallbacks.Listener
    public void onAction(Object data) {
        // Null listeners are tolerated.
        if (this.listener != null) {
            this.listener.onGranted();
        }
    }
}
