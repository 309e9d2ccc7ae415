/*
 * Adds nothing, so all handling comes from ShortcutBaseReceiver.
 */
package com.mobile.launcher.ui;

import com.mobile.launcher.ShortcutBaseReceiver;

public class ShortcutReceiver extends ShortcutBaseReceiver {
}
