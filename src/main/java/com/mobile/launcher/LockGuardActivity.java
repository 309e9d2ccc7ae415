/*
 * Screen that pairs SplashAdPresenter2 with LockSplashPage, sets the status bar mode with true and
 * ignores the back key.
 */
package com.mobile.launcher;

public class LockGuardActivity extends BaseActivity4<SplashAdPresenter2, LockSplashPage> {

    @Override
    protected SplashAdPresenter2 initPresenter() {
        return new SplashAdPresenter2(this);
    }

    @Override
    protected LockSplashPage initProxyView() {
        return new LockSplashPage(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarColorUtil.setStatusBarMode(this, true);
    }

    /**
     * Left empty, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
