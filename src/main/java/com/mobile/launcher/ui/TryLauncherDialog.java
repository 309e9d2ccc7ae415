package com.mobile.launcher.ui;

import com.mobile.launcher.TryLauncherPresenter;
import com.mobile.launcher.HintView;
import com.mobile.launcher.BaseActivity4;

/**
 * Activity shell: TryLauncherPresenter and HintView are created through BaseActivity4's two init
 * hooks.
 */
public class TryLauncherDialog extends BaseActivity4<TryLauncherPresenter, HintView> {

  @Override protected TryLauncherPresenter initPresenter() {
    return new TryLauncherPresenter(this);
  }

  @Override protected HintView initProxyView() {
    return new HintView(this);
  }
}
