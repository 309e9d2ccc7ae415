/*
 * Dialog for trying a caller theme on a CallerActivity host: OK asks the activity for permission,
 * and the close icon dismisses. When its view is created, it records a try request in the caller
 * module's preferences. If the activity has no default caller, it closes at once instead.
 */
package com.mobile.launcher;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mobile.launcher.AppConstants.LayoutIds;
import com.mobile.launcher.AppConstants.MessageCodes;

public class TryWallpaperDialog extends BaseDialog<BaseLauncherApplication> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is transparent, so only the layout's own background shows. The dialog is not
        // cancelable, so the back key does not close it and the close icon is the dismiss path.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(false);
        View v = inflater.inflate(LayoutIds.caller_module_fragment_dialog_try_wallpaper, container);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CallerModule callerModule = (CallerModule) app.getSubModule("caller_module");

        // Listeners are set before the check below, so they exist even when the dialog dismisses
        // at once.
        view.findViewById(MessageCodes.tv_ok).setOnClickListener(v -> TryWallpaperDialog.this.onOkClick(v));
        view.findViewById(MessageCodes.iv_close_try).setOnClickListener(v -> TryWallpaperDialog.this.onCloseClick(v));

        if (((CallerActivity) TryWallpaperDialog.this.getActivity()).getDefaultCaller() == null) {
            dismiss();
            return;
        }

        callerModule.getPreferences().setTryRequest();
    }

    private void onOkClick(View v) {
        this.requestPermission();
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    private void requestPermission() {
        ((CallerActivity) this.getActivity()).requestPermissionForTry();
    }

    /**
     * These lifecycle overrides only call super.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
