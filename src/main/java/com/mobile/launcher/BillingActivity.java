/*
 * Subscription plan screen: initPresenter makes the window's status and navigation bars
 * translucent, then pairs a BillingPresenter with a PlanPickerView built on this activity.
 */
package com.mobile.launcher;

import android.view.WindowManager;

public class BillingActivity extends BaseActivity4 {

    @Override
    protected BillingPresenter initPresenter() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        StatusBarColorUtil.setTranslucent(this, true);

        return new BillingPresenter(this);
    }

    @Override
    protected PlanPickerView initProxyView() {
        return new PlanPickerView(this);
    }

}
