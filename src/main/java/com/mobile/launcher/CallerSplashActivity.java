/*
 * Hosts the caller splash screen by pairing CallerSplashPresenter with CallerSplashView, and
 * reports false for isOrganicOrOtherChannel.
 */
package com.mobile.launcher;

public class CallerSplashActivity extends BaseActivity4<CallerSplashPresenter, CallerSplashView> {

    @Override
    protected CallerSplashPresenter initPresenter() {
        return new CallerSplashPresenter(this);
    }

    @Override
    protected CallerSplashView initProxyView() {
        return new CallerSplashView(this);
    }

    @Override
    protected boolean isOrganicOrOtherChannel() {
        return false;
    }

}
