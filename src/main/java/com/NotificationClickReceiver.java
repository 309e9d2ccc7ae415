package com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mobile.launcher.LauncherApplication;
import com.mobile.launcher.WeatherModule;

/**
 * Receives the tap on the weather notification: reports it and opens the weather screen.
 */
public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WeatherModule module = LauncherApplication.getAppContext().getWeatherModule();
        module.onNotificationClick();
        module.openWeatherActivity();
    }
}
