/*
 * Screen that pairs LockListPresenter with LockListPage and tints the status bar with
 * lock_module_status_color.
 */
package com.mobile.launcher;

public class LockRecordActivity extends BaseActivity4<LockListPresenter, LockListPage> {

    @Override
    protected LockListPresenter initPresenter() {
        return new LockListPresenter(this);
    }

    @Override
    protected LockListPage initProxyView() {
        return new LockListPage(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarColorUtil.setColor(this, getResources().getColor(R.color.lock_module_status_color));
    }
}
