/*
 * Static helpers for runtime and draw-over-apps permissions. requestPermissions checks a list and,
 * if anything is missing, shows a non-cancelable dialog naming the permissions. Its settings
 * button calls onOpenSettings and then openAppSettings, whose overlay request forwards a grant to
 * onGranted, and its cancel button calls onCancel. canDrawOverlays joins an app-ops check with a
 * live test window.
 */
package com.mobile.launcher;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import java.util.List;

public class PermissionHelper {

    private static final DefaultPermissionChecker helper = new DefaultPermissionChecker();

    public static PermissionRequester createRequest(Context context) {
        return new PermissionRequester(new ContextPermissionSource(context));
    }

    /**
     * True when at least one listed permission is not granted; an empty list gives false.
     */
    public static boolean hasPermissionList(Context context,List<String> permissions){
        return hasMissingPermission(new ContextPermissionSource(context),permissions);
    }

    private static boolean hasMissingPermission(PermissionSource target,List<String> permissions) {
        for (String permission : permissions) {
            if (!target.isGranted(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When every permission is granted, no dialog appears and no listener method runs.
     */
    public static void requestPermissions(Context context,List<String> permissions,PermissionResultListener lis, int requestCode) {
        if (hasPermissionList(context,permissions)){
            showSettingsDialog(context,permissions,lis,requestCode);
        }
    }

    public static void showSettingsDialog(Context context,List<String> permissions,PermissionResultListener lis, int requestCode) {
        // Names from PermissionUtils4 for the passed list, joined one per line into the message.
        List<String> deniedPermissions = PermissionUtils4.getPermissionNames(context, permissions);
        String rationale = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", deniedPermissions));
        // -1 keeps the context's default dialog theme; any other value is passed to the builder as
        // a theme resource id. Both branches give buttons with the same behavior.
        if (requestCode == -1) {
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(R.string.title_dialog)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.setting, new SettingsClickListener(lis, context))
                    .setNegativeButton(R.string.cancel, new SettingsCancelListener(lis))
                    .show();
        } else {
            new AlertDialog.Builder(context, requestCode)
                    .setCancelable(false)
                    .setTitle(R.string.title_dialog)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.setting, new PermissionClickListener(lis, context))
                    .setNegativeButton(R.string.cancel, new PermissionCancelListener(lis))
                    .show();
        }
    }

    /**
     * The request is built fresh on each call, and only a grant reaches the listener, through
     * GrantedForwarder.
     */
    static void openAppSettings(Context context,PermissionResultListener lis) {
        createRequest(context)
                .createRequestBuilder()
                .ofOverlay()
                .onGranted(new GrantedForwarder(lis))
                .start();
    }

    public static boolean hasPermissions(Fragment context, String... perms) {
        return hasPermissions(context.getContext(), perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        DefaultPermissionChecker helper = PermissionHelper.helper;
        return helper.hasPermissions(context, perms);
    }

    /**
     * The test window is tried only when the app-ops check passes.
     */
    public static boolean canDrawOverlays(Context c) {
        return checkOverlayOp(c) && probeOverlayWindow(c);
    }

    private static boolean checkOverlayOp(Context c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppOpsManager aom = (AppOpsManager) c.getSystemService(Context.APP_OPS_SERVICE);
            if (aom == null) {
                return false;
            }
            // 0 equals AppOpsManager.MODE_ALLOWED; any other mode, or a missing service, counts as
            // refused.
            return aom.checkOpNoThrow("android:system_alert_window", Process.myUid(), c.getPackageName()) == 0;
        }
        return true;
    }

    // Tries to show an overlay dialog to see whether the system allows it
    private static boolean probeOverlayWindow(Context c) {
        Dialog dialog = new Dialog(
                c,
                R.style.Permission_Theme_Dialog
        );
        // The older system-alert type is used only below API 26, where the application-overlay
        // type does not exist.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        dialog.getWindow().setType(type);
        boolean show = true;
        try {
            // An exception from show() means the window was refused; the finally block dismisses
            // the dialog whenever it did appear, so the probe leaves nothing on screen.
            dialog.show();
        } catch (Exception e) {
            show = false;
        } finally {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        return show;
    }

    /**
     * onOpenSettings and onCancel come from the dialog buttons; onGranted comes when the overlay
     * request started from the dialog is granted.
     */
    public interface PermissionResultListener {

        void onGranted();

        void onCancel();

        void onOpenSettings();
    }
}
