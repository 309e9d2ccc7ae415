package com.mobile.launcher.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mobile.launcher.LauncherApplication;
import com.mobile.launcher.util.LauncherSystemUtil;
import com.wallpaper.themes.launcher.R;

public class TimeTickReceiver extends BroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent) {
    // The return value is ignored; the call still runs on every tick.
    LauncherSystemUtil.isDefaultLauncher(context);
    // The refresh is posted only while the widget flag kept by WeatherClockProvider is set.
    if (LauncherApplication.getAppContext()
        .getAppSharedPrefManager()
        .isAddWeatherWidget()) {
      LauncherApplication.getAppContext()
          .handleMobEmptyMessage(R.id.n2);
    }
  }
}
