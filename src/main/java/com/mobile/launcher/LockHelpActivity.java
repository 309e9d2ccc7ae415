/*
 * Screen that pairs SelfUnlockPresenter with SelfUnlockPage and tints the status bar with
 * lock_module_status_color.
 */
package com.mobile.launcher;

public class LockHelpActivity extends BaseActivity4<SelfUnlockPresenter, SelfUnlockPage> {

    @Override
    protected SelfUnlockPresenter initPresenter() {
        return new SelfUnlockPresenter(this);
    }

    @Override
    protected SelfUnlockPage initProxyView() {
        return new SelfUnlockPage(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarColorUtil.setColor(this, getResources().getColor(R.color.lock_module_status_color));
    }
}
