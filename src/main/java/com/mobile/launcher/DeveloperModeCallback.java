/*
 * Presenter for the legal info page that starts the view's shimmer on resume, stops it on pause,
 * and counts taps on the page.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

/**
 * Tap counter which enables developer mode after ten taps.
 */
public class DeveloperModeCallback extends BasePresenter2<LegalInfoPage, LauncherApplication> {

	/**
	 * Static, so the count is shared by every instance, and onCreate resets it to 0.
	 */
	private static int tapCount;

	public DeveloperModeCallback(BaseActivity4 activity) {
		super(activity);
	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public void handleMessage(Message message) {

	}

	@Override
	public void onResume() {
		view.startShimmer();
	}

	@Override
	public void onPause() {
		view.stopShimmer();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onCreate() {
		tapCount = 0;
	}

	public void registerTap() {
		tapCount++;
		// From the tenth tap on, each tap writes DEV true again. Nothing here ever sets the flag
		// back to false.
		if (tapCount >= 10) {
			LauncherPrefs.getInstance().putBoolean("DEV", true);
		}
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void receiveResult(TaskMark task, ActionException e, Object data) {

	}
}
