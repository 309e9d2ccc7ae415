/*
 * Application subclass of LauncherApplication that adds nothing of its own.
 */
package com.mobile.launcher.ui;

import com.mobile.launcher.LauncherApplication;

public class XLauncherApplication extends LauncherApplication {
}
