/*
 * Rationale presenter for the overlay permission: a non-cancelable alert whose Setting button
 * calls the actions' onPositive and whose Cancel button calls onNegative.
 */
package com.mobile.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class OverlayPermissionDialog implements DialogPresenter<Void> {

	@Override
	public void show2(final Context context, final Void data, final DialogActions actions) {
		// setCancelable(false) stops Back or an outside tap from dismissing it, so the user has to
		// pick one of the two buttons.
		new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert)
				.setCancelable(false)
				.setTitle(AppResources.StringRes.title_dialog)
				.setMessage(AppResources.StringRes.message_overlay_failed)
				.setPositiveButton(AppResources.StringRes.setting, (dialog, which) -> onSettingClicked(actions, dialog, which))
				.setNegativeButton(AppResources.StringRes.cancel, (dialog, which) -> onCancelClicked(actions, dialog, which))
				.show();
	}

	private static void onSettingClicked(DialogActions actions, DialogInterface dialog, int which) {
		actions.onPositive();
	}

	private static void onCancelClicked(DialogActions actions, DialogInterface dialog, int which) {
		actions.onNegative();
	}
}
