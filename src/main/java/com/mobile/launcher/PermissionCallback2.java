/*
 * Receives the user's answer when CallerPreviewPresenter asks again for denied permissions. Cancel
 * passes the list back to the presenter, which closes the screen if storage is among them. Opening
 * settings closes the screen at once, and a grant does nothing.
 */
package com.mobile.launcher;

import java.util.List;

class PermissionCallback2 implements PermissionHelper.PermissionResultListener {
    final CallerPreviewPresenter presenter;
    final List permissions;

    PermissionCallback2(CallerPreviewPresenter presenter, List permissions) {
        this.presenter = presenter;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
    }

    @Override
    public void onCancel() {
        presenter.onStoragePermissionDenied(permissions);
    }

    @Override
    public void onOpenSettings() {
        presenter.activity.finish();
    }
}
