/*
 * Relays the outcome of the settings-based permission request back to BrowserActivity. Grant,
 * cancel and opening settings each call one protected hook with the permission list given at
 * construction.
 */
package com.mobile.launcher;

import java.util.List;

class PermissionSettingCallback implements PermissionHelper.PermissionResultListener {

	final BrowserActivity activity;

	final List permissions;

	PermissionSettingCallback(BrowserActivity activity, List permissions) {
		this.activity = activity;
		this.permissions = permissions;
	}

	@Override
	public void onGranted() {
		this.activity.comeBackFromSystemSetting(permissions);
	}

	@Override
	public void onCancel() {
		this.activity.alwaysDeniedStillCancel(permissions);
	}

	@Override
	public void onOpenSettings() {
		this.activity.alwaysDeniedStillSetting(permissions);
	}

}
