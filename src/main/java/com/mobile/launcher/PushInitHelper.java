package com.mobile.launcher;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Subscribes the app to its push topics: its package name (every user) and its ad channel. The
 * channel last subscribed is kept in LauncherPrefs "push_channel".
 */
public class PushInitHelper {

    private static final String KEY_CHANNEL = "push_channel";

    /**
     * Subscribes on the first call; later calls find the channel stored and do nothing.
     */
    public static void init(Context context) {
        if (LauncherPrefs.getInstance().getString(KEY_CHANNEL, null) == null) {
            update(context);
        }
    }

    /**
     * Moves the channel topic over when the channel has changed since the last subscription.
     */
    public static void update(Context context) {
        String channel = AdSdkManager.getInstance().getChannel();
        String last = LauncherPrefs.getInstance().getString(KEY_CHANNEL, null);
        if (channel.equals(last)) {
            return;
        }
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.subscribeToTopic(context.getPackageName());
        if (last != null) {
            messaging.unsubscribeFromTopic(last);
        }
        messaging.subscribeToTopic(channel);
        LauncherPrefs.getInstance().putString(KEY_CHANNEL, channel);
    }
}
