package com.mobile.launcher.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Notes a press of the home key (the system closes its dialogs with the reason "homekey").
 */
public class HomeKeyReceiver extends BroadcastReceiver {

    public static boolean isHomePressed;
    public static boolean isNeedShowExitGuide;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason"))) {
            isHomePressed = true;
        }
    }
}
