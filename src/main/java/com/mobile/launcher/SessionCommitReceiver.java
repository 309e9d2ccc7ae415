package com.mobile.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * Puts a newly installed app on the home screen (unless the settings switch turned that off): it
 * tells the bus that the package was installed, and the home screen adds its icon.
 */
public class SessionCommitReceiver extends BroadcastReceiver {

    private static final String ADD_ICON_PREFERENCE_KEY = "pref_add_icon_to_home";

    public static boolean isEnabled(Context context) {
        return Utilities.getPrefs(context).getBoolean(ADD_ICON_PREFERENCE_KEY, true);
    }

    public static void setEnable(Context context, boolean enable) {
        Utilities.getPrefs(context).edit().putBoolean(ADD_ICON_PREFERENCE_KEY, enable).apply();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) || !isEnabled(context)) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = R.id.msg_mob_status_apk_installed;
        msg.obj = intent.getData().getSchemeSpecificPart();
        ModularApplication.getInstance().handleMobMessage(msg);
    }
}
