/*
 * Transparent screen that pairs MemoryBoosterSourcePresenter with RamBoostDeskView and sets both
 * system bars to the trans color. Its onBackPressed override never calls super, so the system back
 * key does not close it.
 */
package com.mobile.launcher;

public class TransparentBackActivity extends BaseActivity4<MemoryBoosterSourcePresenter, RamBoostDeskView> {

    @Override
    protected MemoryBoosterSourcePresenter initPresenter() {
        return new MemoryBoosterSourcePresenter(this);
    }

    @Override
    protected RamBoostDeskView initProxyView() {
        return new RamBoostDeskView(this);
    }

    @Override
    protected void setStatusBarColor() {
        NavBarTint.setBarColors(this, getResources().getColor(AppResources2.color.trans), getResources().getColor(AppResources2.color.trans));
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }
}
