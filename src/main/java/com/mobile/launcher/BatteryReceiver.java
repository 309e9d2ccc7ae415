package com.mobile.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the data module's battery level (percent of the scale) up to date.
 */
public class BatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level >= 0 && scale > 0) {
            LauncherTask dataModule = (LauncherTask) ModularApplication.getInstance().getSubModule("data_module");
            dataModule.getRepository().getBattery().setLevel(level * 100 / scale);
        }
    }
}
