/*
 * Holds a DrawerLayout.KAn and calls its b() when run, so that call can be posted or scheduled as
 * a Runnable.
 */
package com.mobile.launcher;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerCloseRunnable implements Runnable {
	final DrawerLayout.KAn drawer;

	public DrawerCloseRunnable(DrawerLayout.KAn drawer) {
		this.drawer = drawer;
	}

	@Override
	public void run() {
		drawer.b();
	}
}
