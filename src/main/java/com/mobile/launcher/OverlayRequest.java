package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Asks for drawing over other apps. Granted already: reports at once. Otherwise the rationale
 * (if any) is shown; going on opens the system page, and the access is checked again on return.
 */
public class OverlayRequest implements DialogActions {

    private final PermissionSource source;
    private DialogPresenter<Void> rationale;
    private PermissionCallbacks.Listener<Void> granted;
    private PermissionCallbacks.Listener<Void> denied;

    OverlayRequest(PermissionSource source) {
        this.source = source;
    }

    public OverlayRequest rationale(DialogPresenter<Void> rationale) {
        this.rationale = rationale;
        return this;
    }

    public OverlayRequest onGranted(PermissionCallbacks.Listener<Void> listener) {
        this.granted = listener;
        return this;
    }

    public OverlayRequest onDenied(PermissionCallbacks.Listener<Void> listener) {
        this.denied = listener;
        return this;
    }

    public void start() {
        if (PermissionHelper.canDrawOverlays(source.getContext())) {
            report(granted);
        } else if (rationale != null) {
            rationale.show2(source.getContext(), null, this);
        } else {
            onPositive();
        }
    }

    @Override
    public void onPositive() {
        Context context = source.getContext();
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        source.startForResult(intent, () -> report(PermissionHelper.canDrawOverlays(context) ? granted : denied));
    }

    @Override
    public void onNegative() {
        report(denied);
    }

    private void report(PermissionCallbacks.Listener<Void> listener) {
        if (listener != null) {
            listener.onAction(null);
        }
    }
}
