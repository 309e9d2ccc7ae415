/*
 * Splash activity that pairs ThemeSplashPresenter with ThemeSplashView; before creating the view
 * it makes the status and navigation bars translucent and sets the status bar mode.
 */
package com.mobile.launcher;

import android.view.WindowManager;

public class ThemeSplashActivity extends BaseActivity4<ThemeSplashPresenter, ThemeSplashView> {

    @Override
    protected ThemeSplashPresenter initPresenter() {
        return new ThemeSplashPresenter(this);
    }

    @Override
    protected ThemeSplashView initProxyView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        StatusBarColorUtil.setStatusBarMode(this, true);

        return new ThemeSplashView(this);
    }

    @Override
    protected boolean isOrganicOrOtherChannel() {
        return false;
    }
}
