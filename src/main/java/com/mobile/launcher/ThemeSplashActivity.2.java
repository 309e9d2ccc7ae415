package com.mobile.launcher;

/**
 * Splash screen. isOrganicOrOtherChannel returns false for it.
 */
public class ThemeSplashActivity extends BaseActivity4<ThemeSplashPresenter, ThemeSplashView> {
    @Override
    protected ThemeSplashPresenter initPresenter() {
        return new ThemeSplashPresenter(this);
    }

    @Override
    protected ThemeSplashView initProxyView() {
        return new ThemeSplashView(this);
    }

    @Override
    protected boolean isOrganicOrOtherChannel() {
        return false;
    }
}
