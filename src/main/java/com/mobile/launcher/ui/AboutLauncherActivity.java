/*
 * Activity that takes its presenter, a DeveloperModeCallback, and its view, a LegalInfoPage, from
 * BaseActivity4's two init hooks, and replaces the bar coloring.
 */
package com.mobile.launcher.ui;

import com.mobile.launcher.DeveloperModeCallback;
import com.mobile.launcher.LegalInfoPage;
import com.mobile.launcher.BaseActivity4;
import com.mobile.launcher.NavBarTint;
import com.wallpaper.themes.launcher.R;

public class AboutLauncherActivity extends BaseActivity4<DeveloperModeCallback, LegalInfoPage> {
  @Override protected DeveloperModeCallback initPresenter() {
    return new DeveloperModeCallback(this);
  }

  @Override protected LegalInfoPage initProxyView() {
    return new LegalInfoPage(this);
  }

  /**
   * Passes the same resource color, R.color.y, as both arguments to NavBarTint.setBarColors.
   */
  @Override public void setStatusBarColor() {
    NavBarTint.setBarColors(this, getResources().getColor(R.color.y),
        getResources().getColor(R.color.y));
  }
}
