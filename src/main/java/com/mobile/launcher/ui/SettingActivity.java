/*
 * Notification settings screen, wired from a presenter and view pair through BaseActivity4's
 * hooks, with its own status bar color.
 */
package com.mobile.launcher.ui;

import com.mobile.launcher.NotificationSettingsPresenter;
import com.mobile.launcher.NotificationSettingsView;
import com.mobile.launcher.BaseActivity4;
import com.mobile.launcher.StatusBarColorUtil;
import com.wallpaper.themes.launcher.R;

public class SettingActivity
    extends BaseActivity4<NotificationSettingsPresenter, NotificationSettingsView> {
  @Override protected NotificationSettingsPresenter initPresenter() {
    return new NotificationSettingsPresenter(this);
  }

  @Override protected NotificationSettingsView initProxyView() {
    return new NotificationSettingsView(this);
  }

  /**
   * Replaces the inherited status bar coloring with the resource color R.color.gc, applied through
   * StatusBarColorUtil.
   */
  @Override public void setStatusBarColor() {
    StatusBarColorUtil.setColor(this, getResources().getColor(R.color.gc));
  }
}
