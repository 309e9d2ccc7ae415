/*
 * Static helpers for short and long toasts, and for a download-error toast whose text depends on
 * the failure reason.
 */
package com.mobile.launcher;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static final void showShortToast(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static final void showLongToast(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static final void showDownloadError(Context context, int reason) {
        final CharSequence vMessage;
        // Reason 117 selects the insufficient-storage message; every other code gets the generic
        // download-failed text.
        if (reason == 117) {
            vMessage = ResourceUtil.getString(context, R.string.browser_download_sdcard_insufficient);
        } else {
            vMessage = ResourceUtil.getString(context, R.string.browser_download_failed);
        }

        Toast.makeText(context, vMessage, Toast.LENGTH_LONG).show();

    }
}
