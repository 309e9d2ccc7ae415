/*
 * Presents a dialog that cannot be cancelled, telling the user the overlay failed. The settings
 * button calls actions.onPositive and the cancel button calls actions.onNegative. The key is Void
 * and ignored.
 */
package com.mobile.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class OverlayPermissionDialog2 implements DialogPresenter<Void> {
    @Override
    public void show2(Context context, Void key, DialogActions actions) {
        new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setCancelable(false)
                .setTitle(MessageIds.string.title_dialog)
                .setMessage(MessageIds.string.message_overlay_failed)
                .setPositiveButton(MessageIds.string.setting, (dialog, which) -> {onPositiveClicked(actions, dialog, which);})
                .setNegativeButton(MessageIds.string.cancel, (dialog, which) -> {
                        onNegativeClicked(actions, dialog, which);
                })
                .show();
    }

    private static void onPositiveClicked(DialogActions actions, DialogInterface dialog, int which) {
            // The dialog and button index are ignored. Only the action callback matters.
            actions.onPositive();
    }

    private static void onNegativeClicked(DialogActions actions, DialogInterface dialog, int which) {
            actions.onNegative();
    }
}
