/*
 * Runnable that replaces the shared DebugLog toast. It calls DebugLog.cancel, builds a new toast
 * with the given text and duration, and applies any text color, text size, gravity and offsets
 * that DebugLog has set. It then applies the background through setBg and shows the toast.
 */
package com.mobile.launcher;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;

final class ToastRunnable implements Runnable {
    final CharSequence text;
    final int duration;

    ToastRunnable(CharSequence text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    @SuppressLint("ShowToast")
    @Override
    public void run() {
        // Runs before DebugLog.toast is reassigned, while it still refers to the earlier toast.
        DebugLog.cancel();
        DebugLog.toast = DebugLog.toastFactory.makeToast(Utils.getApp(), text, duration);
        TextView tvMessage = (TextView) DebugLog.toast.getView().findViewById(android.R.id.message);
        // -16777217 marks that no custom text color was set
        if (DebugLog.msgColor != -16777217) {
            tvMessage.setTextColor(DebugLog.msgColor);
        }
        // -1 marks that no text size was set.
        if (DebugLog.msgTextSize != -1) {
            tvMessage.setTextSize(DebugLog.msgTextSize);
        }
        // Once any one of the three values is set, all three are passed, so an unset one goes in
        // as -1.
        if (DebugLog.gravity != -1 || DebugLog.xOffset != -1 || DebugLog.yOffset != -1) {
            DebugLog.toast.setGravity(DebugLog.gravity, DebugLog.xOffset, DebugLog.yOffset);
        }
        DebugLog.setBg(tvMessage);
        DebugLog.toast.show();
    }
}
