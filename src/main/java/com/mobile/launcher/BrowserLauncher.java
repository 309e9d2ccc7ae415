/*
 * Starts the browser activity from the shared application context and turns a failed start into a
 * long toast instead of a crash.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;

public class BrowserLauncher {

    /**
     * Started from the shared ModularApplication. Outside an Activity context, startActivity requires
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launchBrowserActivity() {
        final ModularApplication context = ModularApplication.getInstance();
        Intent intent = new Intent(context, ActivitySub302.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntentSafely(intent);
    }

    public static void startIntentSafely(Intent intent) {
        final Context context = ModularApplication.getInstance();
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showLongToast(context, ResourceUtil.getString(context, R.string.browser_Waiting));
        }
    }
}
