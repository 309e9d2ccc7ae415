/*
 * Cancels the app's notification with id 9877 through a NotificationManager fetched once at
 * construction.
 */
package com.mobile.launcher;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Notification canceller.
 */
public class NotificationCanceller {

	private LauncherApplication launcher;
	private NotificationManager notificationManager;

	public NotificationCanceller(LauncherApplication launcher) {
		this.launcher = launcher;
		this.notificationManager = (NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void cancelNotification() {
		// Cancelling an id that is not showing does nothing.
		notificationManager.cancel(9877);
	}
}
