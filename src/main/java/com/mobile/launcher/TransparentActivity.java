/*
 * Transparent RAM boost result screen that pairs MemoryBoosterPresenter with MemoryBoosterDoneView
 * and sets both the status bar and the navigation bar to the trans color.
 */
package com.mobile.launcher;

public class TransparentActivity extends BaseActivity4<MemoryBoosterPresenter, MemoryBoosterDoneView> {
    @Override
    protected MemoryBoosterPresenter initPresenter() {
        return new MemoryBoosterPresenter(this);
    }

    @Override
    protected MemoryBoosterDoneView initProxyView() {
        return new MemoryBoosterDoneView(this);
    }

    @Override
    protected void setStatusBarColor() {
        NavBarTint.setBarColors(this, getResources().getColor(AppResources2.color.trans), getResources().getColor(AppResources2.color.trans));
    }
}
