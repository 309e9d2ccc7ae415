/*
 * RAM boost scan screen that pairs ProcessBoostPresenter with RamBoostScanPage and tints the
 * status bar with the booster color.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Bundle;

public class MemoryBoosterActivity extends BaseActivity4<ProcessBoostPresenter, RamBoostScanPage> {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the memoryBoosterInterval flag is set, the scan is skipped: ActivitySub602 is
        // started and this activity finishes. The isFinishing check keeps finish from being called
        // twice.
        if (LauncherPrefs.getInstance().getFlag("memoryBoosterInterval")) {
            Intent intent = new Intent(MemoryBoosterActivity.this, ActivitySub602.class);
            startActivityWithAnim(intent);
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    protected ProcessBoostPresenter initPresenter() {
        return new ProcessBoostPresenter(this);
    }

    @Override
    protected RamBoostScanPage initProxyView() {
        return new RamBoostScanPage(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarColorUtil.setColor(this, getResources().getColor(AppResources2.color.clean_module_booster_status_color));
    }
}
