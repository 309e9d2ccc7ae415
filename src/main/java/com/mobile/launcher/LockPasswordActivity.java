/*
 * Screen that pairs CreatePatternPresenter with CreatePatternPage and sets the status bar mode
 * with false.
 */
package com.mobile.launcher;

public class LockPasswordActivity extends BaseActivity4<CreatePatternPresenter, CreatePatternPage> {

    @Override
    protected CreatePatternPresenter initPresenter() {
        return new CreatePatternPresenter(this);
    }

    @Override
    protected CreatePatternPage initProxyView() {
        return new CreatePatternPage(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarColorUtil.setStatusBarMode(this, false);
    }
}
