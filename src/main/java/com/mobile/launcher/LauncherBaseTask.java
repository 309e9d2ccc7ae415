/*
 * Launcher task type that inherits all its behavior from AppProcessInfo.
 */
package com.mobile.launcher;

public class LauncherBaseTask extends AppProcessInfo {
}
