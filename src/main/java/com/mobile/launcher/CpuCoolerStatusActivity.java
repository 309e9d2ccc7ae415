/*
 * CPU cooler result screen that pairs CpuCoolOverPresenter with CpuCoolOverView, using the same
 * cool status bar color as the scan screen.
 */
package com.mobile.launcher;

public class CpuCoolerStatusActivity extends BaseActivity4<CpuCoolOverPresenter, CpuCoolOverView> {

    @Override
    protected CpuCoolOverPresenter initPresenter() {
        return new CpuCoolOverPresenter(this);
    }

    @Override
    protected CpuCoolOverView initProxyView() {
        return new CpuCoolOverView(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarColorUtil.setColor(this, getResources().getColor(AppResources2.color.clean_module_cool_status_color));
    }
}
