/*
 * RAM boost result screen that pairs MemoryBoosterDonePresenter with RamBoostOverPage, using the
 * same booster status bar color as the scan screen.
 */
package com.mobile.launcher;

public class MemoryBoosterStatusActivity extends BaseActivity4<MemoryBoosterDonePresenter, RamBoostOverPage> {

    @Override
    protected MemoryBoosterDonePresenter initPresenter() {
        return new MemoryBoosterDonePresenter(this);
    }

    @Override
    protected RamBoostOverPage initProxyView() {
        return new RamBoostOverPage(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarColorUtil.setColor(this, getResources().getColor(AppResources2.color.clean_module_booster_status_color));
    }
}
