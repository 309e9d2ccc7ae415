package com.mobile.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Full-screen host of a scene's ad (mEntranceType); a press of the home key closes it.
 */
public abstract class AdBaseActivity extends HostActivity {

    protected AdEntrance mEntranceType;
    private BroadcastReceiver homeKeyReceiver;

    /**
     * Closes the ad when the system closes its dialogs for the home key.
     */
    protected void initHomeKeyReceiver() {
        homeKeyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("homekey".equals(intent.getStringExtra("reason"))) {
                    close();
                }
            }
        };
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public abstract void close();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
    }
}
