/*
 * Junk clean screen that pairs CleanJunkPresenter with CleanJunkView and tints the status bar with
 * the junk color.
 */
package com.mobile.launcher;

public class JunkCleanActivity extends BaseActivity4<CleanJunkPresenter, CleanJunkView> {

    @Override
    protected CleanJunkPresenter initPresenter() {
        return new CleanJunkPresenter(this);
    }

    @Override
    protected CleanJunkView initProxyView() {
        return new CleanJunkView(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarColorUtil.setColor(this, getResources().getColor(AppResources2.color.clean_module_junk_status_color));
    }
}
