/*
 * Utils activity callback that cancels the shared DebugLog toast when one exists.
 */
package com.mobile.launcher;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;

final class ToastActivityListener implements Utils.e {

    @Override
    public void a(Activity activity) {
        if (DebugLog.toast == null) return;
        DebugLog.toast.cancel();
    }
}
