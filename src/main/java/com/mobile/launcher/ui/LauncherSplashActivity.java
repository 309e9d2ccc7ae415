package com.mobile.launcher.ui;

import com.mobile.launcher.SplashAdPresenter;
import com.mobile.launcher.SplashAdView;
import com.mobile.launcher.BaseActivity4;

/**
 * Splash screen: SplashAdPresenter and SplashAdView are created through BaseActivity4's two init
 * hooks.
 */
public class LauncherSplashActivity
    extends BaseActivity4<SplashAdPresenter, SplashAdView> {
  @Override protected SplashAdPresenter initPresenter() {
    return new SplashAdPresenter(this);
  }

  @Override protected SplashAdView initProxyView() {
    return new SplashAdView(this);
  }
}
