/*
 * Hosts the browser module's fragments. It forwards view messages to the visible PageFragments,
 * asks for the storage and overlay permissions when their messages arrive, and clears task marks
 * and caches on exit. Permission results come back through the granted and denied callbacks. A
 * denial hands off to PermissionSettingCallback, which calls the empty protected hooks at the end
 * of the class for subclasses to fill in.
 */
package com.mobile.launcher;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import java.util.List;

public class BrowserActivity extends BaseActivity2<ModularApplication> {

	protected Activity activity;
	protected VideoDownloadModule browserModule;
	private String exitTip;
	/**
	 * When true, onKeyDown swallows every key and turns Back into an exit; onCreate sets it to
	 * false.
	 */
	private boolean isExitBy2Click;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this;
		this.exitTip = ResourceUtil.getString(this, AppResources.StringRes.browser_double_click_tip);
		this.isExitBy2Click = false;
		// Uses the same module key the request tasks use; doExitClient and clearAllCache rely on
		// this field being set here, and a module of another type makes the cast throw.
		this.browserModule = (VideoDownloadModule)this.imContext.getSubModule("browser_module");
	}

	@Override
	protected void startMainFrame() {

	}

	/**
	 * A view's message (one not sent on the bus, even if a view's own handler delivered it) goes
	 * on to the screen's shown fragments. Requests for the storage and overlay permissions are
	 * answered here.
	 */
	@Override
	public void subHandleMessage(Message msg) {
		// Messages whose target is the application's MessageHandler are not forwarded; every other
		// message reaches each added, visible PageFragment before the permission checks below run.
		if (!(msg.getTarget() instanceof ModularApplication.MessageHandler)) {
			for (Fragment fragment : getSupportFragmentManager().getFragments()) {
				if (fragment instanceof PageFragment && fragment.isAdded() && !fragment.isHidden()) {
					((PageFragment) fragment).handleMessage(msg);
				}
			}
		}
		if (msg.what == AppResources.IdRes.msg_show_storage_permission_dialog) {
			requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		} else if (msg.what == R.id.msg_show_overlay_permission_dialog) {
			// A null presenter makes requestOverlay fall back to DefaultDialogPresenter.
			requestOverlay(null);
		}
	}

	/**
	 * Posts an empty shortcut message through the application singleton; both overlay outcomes end
	 * here.
	 */
	public void handleShortcut() {
		ModularApplication.getInstance().handleMobEmptyMessage(AppResources.IdRes.msg_checkout_shortcut);
	}

	public void doExitClient() {
		// Task marks are cleared before the caches. The cache steps sit in a try, so a failure is
		// only printed and finish() still runs. If clearAllCache throws, startAdRequest is
		// skipped.
		this.browserModule.getVideoTaskManager().clear();

		try {
			this.clearAllCache();
			AdSdkManager.getInstance().startAdRequest();
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With the flag set, this returns false for every key without calling super, and only Back
		// triggers the exit.
		if (isExitBy2Click) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				exitBy2Click();
			}

			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	protected void exitBy2Click() {
		this.doExitClient();
	}

	private void clearAllCache() throws Exception {
		this.browserModule.getFileStore().reset();
		this.browserModule.getVideoItemDao().clear();
	}

	/**
	 * Granted and denied results come back as permission lists to onPermissionGranted and
	 * onPermissionDenied.
	 */
	protected void requestPermission(String... permissions) {
		PermissionHelper.createRequest(this)
				.getOpsController()
				.permissions(permissions)
				.onGranted(this::onPermissionGranted)
				.onDenied(this::onPermissionDenied)
				.start();
	}

	protected void requestOverlay(DialogPresenter<Void> presenter) {
		OverlayRequest overlay = PermissionHelper.createRequest(this)
				.createRequestBuilder().ofOverlay();
		
		if (presenter == null) {
			presenter = new DefaultDialogPresenter();
		}
		
		// Granted and denied both call handleShortcut, so the shortcut message is posted whatever
		// the user chooses.
		overlay
				.rationale(presenter)
				.onGranted(v -> onOverlayPermissionGranted())
				.onDenied(v -> onOverlayPermissionDenied())
				.start();
	}

	/**
	 * A denial starts a second request through PermissionHelper with a PermissionSettingCallback,
	 * whose outcomes land in the three hooks below.
	 */
	protected void onPermissionDenied(List<String> Permissions) {
		PermissionSettingCallback callback = new PermissionSettingCallback(this, Permissions);
		PermissionHelper.requestPermissions(this, Permissions, callback, -1);
	}

	protected void onPermissionGranted(List<String> Permissions) {

	}

	protected void onOverlayPermissionGranted() {
		this.handleShortcut();
	}

	protected void onOverlayPermissionDenied() {
		this.handleShortcut();
	}

	/**
	 * Empty hooks reached from PermissionSettingCallback: one for cancel, one for opening
	 * settings, and one for a grant after returning from settings.
	 */
	protected void alwaysDeniedStillCancel(List<String> Permissions) {
	}

	protected void alwaysDeniedStillSetting(List<String> Permissions) {
	}

	protected void comeBackFromSystemSetting(List<String> Permissions) {
	}

}
