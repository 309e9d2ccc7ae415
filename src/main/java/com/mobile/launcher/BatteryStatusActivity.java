/*
 * Battery result screen that pairs BatteryDonePresenter with BatteryResultPage, using the same
 * battery status bar color as the scan screen.
 */
package com.mobile.launcher;

public class BatteryStatusActivity extends BaseActivity4<BatteryDonePresenter, BatteryResultPage> {

    @Override
    protected BatteryDonePresenter initPresenter() {
        return new BatteryDonePresenter(this);
    }

    @Override
    protected BatteryResultPage initProxyView() {
        return new BatteryResultPage(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarColorUtil.setColor(this, getResources().getColor(AppResources2.color.clean_module_battery_status_color));
    }
}
