/*
 * Broadcast receiver that prints every action it receives. On boot completion it posts one delayed
 * message to the launcher application and one immediate message to the modular application.
 */
package com.mobile.launcher.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mobile.launcher.LauncherApplication;
import com.mobile.launcher.ModularApplication;
import com.wallpaper.themes.launcher.R;

public class GuideReceiver extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {
    System.out.println("GuideReceiver "+ intent.getAction());
    if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
      // 3000L is passed as the delay argument for R.id.n1.
      LauncherApplication.getAppContext()
          .handleMobEmptyDelayMessage(R.id.n1, 3000L);
      ModularApplication.getInstance()
          .handleMobEmptyMessage(com.mobile.launcher.R.id.msg_shortcut_touch);
    }
  }
}
