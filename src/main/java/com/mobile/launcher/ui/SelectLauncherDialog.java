/*
 * Activity whose logic goes to a SelectLauncherPresenter and whose interface goes to a
 * PermissionGuideView.
 */
package com.mobile.launcher.ui;

import com.mobile.launcher.SelectLauncherPresenter;
import com.mobile.launcher.PermissionGuideView;
import com.mobile.launcher.BaseActivity4;

/**
 * Activity shell: SelectLauncherPresenter and PermissionGuideView are created through
 * BaseActivity4's init hooks.
 */
public class SelectLauncherDialog
    extends BaseActivity4<SelectLauncherPresenter, PermissionGuideView> {

  /**
   * Each hook builds a new instance, passing this activity to its constructor.
   */
  @Override protected SelectLauncherPresenter initPresenter() {
    return new SelectLauncherPresenter(this);
  }

  @Override protected PermissionGuideView initProxyView() {
    return new PermissionGuideView(this);
  }
}
