/*
 * CPU cooler scan screen that pairs CpuCoolScanPresenter with CpuCoolScanView and tints the status
 * bar with the cool color.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Bundle;

public class CpuCoolerActivity extends BaseActivity4<CpuCoolScanPresenter, CpuCoolScanView> {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the cpuCoolerIntercal flag is set, the scan is skipped: ActivitySub603 is started
        // and this activity finishes. The isFinishing check keeps finish from being called twice.
        if (LauncherPrefs.getInstance().getFlag("cpuCoolerIntercal")) {
            Intent intent = new Intent(CpuCoolerActivity.this, ActivitySub603.class);
            startActivityWithAnim(intent);
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    protected CpuCoolScanPresenter initPresenter() {
        return new CpuCoolScanPresenter(this);
    }

    @Override
    protected CpuCoolScanView initProxyView() {
        return new CpuCoolScanView(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarColorUtil.setColor(this, getResources().getColor(AppResources2.color.clean_module_cool_status_color));
    }
}
