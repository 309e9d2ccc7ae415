/*
 * Battery saver scan screen that pairs BatteryScanPresenter with BatteryScanPage and tints the
 * status bar with the battery color.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Bundle;

public class BatterySaverActivity extends BaseActivity4<BatteryScanPresenter, BatteryScanPage> {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the batterysaverinterval flag is set, the scan is skipped: ActivitySub601 is
        // started and this activity finishes. The isFinishing check keeps finish from being called
        // twice.
        if (LauncherPrefs.getInstance().getFlag("batterysaverinterval")) {
            Intent intent = new Intent(BatterySaverActivity.this, ActivitySub601.class);
            startActivityWithAnim(intent);
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    protected BatteryScanPresenter initPresenter() {
        return new BatteryScanPresenter(this);
    }

    @Override
    protected BatteryScanPage initProxyView() {
        return new BatteryScanPage(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarColorUtil.setColor(this, getResources().getColor(AppResources2.color.clean_module_battery_status_color));
    }
}
