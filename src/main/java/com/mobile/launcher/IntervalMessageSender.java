/*
 * Hands the application one message carrying key, delayed by 1800000, which is 30 minutes when
 * read as milliseconds.
 */
package com.mobile.launcher;

import android.os.Message;

public class IntervalMessageSender {
    public static void scheduleDelayedMessage(ModularApplication application, String key) {
        Message msg = Message.obtain();
        msg.what = AppResources2.id.msg_clean_module_func_interval;
        msg.obj = key;
        application.handleMobDelayMessage(msg, 1800000);
    }
}
