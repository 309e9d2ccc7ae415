/*
 * Screen that pairs AdUnlockPresenter with UnlockPage and sets the status bar mode with false.
 */
package com.mobile.launcher;

public class LockSetupActivity extends BaseActivity4<AdUnlockPresenter, UnlockPage> {

    @Override
    protected AdUnlockPresenter initPresenter() {
        return new AdUnlockPresenter(this);
    }

    @Override
    protected UnlockPage initProxyView() {
        return new UnlockPage(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarColorUtil.setStatusBarMode(this, false);
    }

    /**
     * Back presses go to the presenter, which decides what happens next.
     */
    @Override
    public void onBackPressed() {
        mPresenter.onBackPressed();
    }
}
