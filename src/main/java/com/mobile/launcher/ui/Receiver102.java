/*
 * Inherits all of its handling from InstallReferrerReceiver unchanged.
 */
package com.mobile.launcher.ui;

import com.mobile.launcher.InstallReferrerReceiver;

public class Receiver102 extends InstallReferrerReceiver {
}
