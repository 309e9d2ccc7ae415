/*
 * Screen that pairs LockVerifyPresenter with LockVerifyPage and tints the status bar with
 * lock_module_status_color.
 */
package com.mobile.launcher;

public class LockVerifyActivity extends BaseActivity4<LockVerifyPresenter, LockVerifyPage> {

    @Override
    protected LockVerifyPresenter initPresenter() {
        return new LockVerifyPresenter(this);
    }

    @Override
    protected LockVerifyPage initProxyView() {
        return new LockVerifyPage(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarColorUtil.setColor(this, getResources().getColor(R.color.lock_module_status_color));
    }
}
