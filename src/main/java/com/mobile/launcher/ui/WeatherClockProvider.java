/*
 * App widget provider that keeps a shared wall-widget flag matched to whether any of its widgets
 * exist, and posts R.id.n2 on each update. TimeTickReceiver reads the same flag to decide whether
 * it should post R.id.n2 itself.
 */
package com.mobile.launcher.ui;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import com.mobile.launcher.LauncherApplication;
import com.wallpaper.themes.launcher.R;

public class WeatherClockProvider extends AppWidgetProvider {

  @Override public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    // The widget ids and manager are ignored, so one message covers every instance.
    LauncherApplication.getAppContext().handleMobEmptyMessage(R.id.n2);
  }

  @Override public void onEnabled(Context context) {
    super.onEnabled(context);
    // Android calls onEnabled when the first instance is added and onDisabled when the last is
    // removed, so the flag is true while at least one instance exists.
    LauncherApplication.getAppContext()
        .getAppSharedPrefManager()
        .setWallWidget(true);
  }

  @Override public void onDisabled(Context context) {
    super.onDisabled(context);
    LauncherApplication.getAppContext()
        .getAppSharedPrefManager()
        .setWallWidget(false);
  }

  @Override public void onDeleted(Context context, int[] appWidgetIds) {
    super.onDeleted(context, appWidgetIds);
  }

  @Override public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
    super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
  }
}
