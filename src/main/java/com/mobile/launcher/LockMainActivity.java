/*
 * Screen that pairs LockMainPresenter with LockMainPage and tints the status bar with
 * lock_module_status_color.
 */
package com.mobile.launcher;

public class LockMainActivity extends BaseActivity4<LockMainPresenter, LockMainPage> {

    @Override
    protected LockMainPresenter initPresenter() {
        return new LockMainPresenter(this);
    }

    @Override
    protected LockMainPage initProxyView() {
        return new LockMainPage(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarColorUtil.setColor(this, getResources().getColor(R.color.lock_module_status_color));
    }
}
