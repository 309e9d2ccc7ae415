package com.mobile.launcher;

import android.content.Intent;
import android.view.View;

public class StatusBarActivity extends BaseActivity4<ChargingScreenPresenter, ChargingLockScreen> {

    @Override
    protected void setStatusBarColor() {
        // Order matters: window layout first, then the status bar, then the system bars are
        // hidden.
        setWindowLayoutParams();
        // Status bar
        setStatusBar();

        hideBottomUIMenu();
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        View _decorView = getWindow().getDecorView();
        // With IMMERSIVE_STICKY, a swipe shows the bars only briefly and they hide again on their
        // own.
        _decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void setWindowLayoutParams() {
        Intent intent = getIntent();
        // A missing extra reads as 0, so it behaves the same as an explicit 0.
        boolean flgbce = intent.getIntExtra("dsrf", 0) == 0;
        WindowUtil.setWindowLayout(this, flgbce);
    }

    private void setStatusBar() {
        StatusBarColorUtil.setColor(this, 30);
    }

    @Override
    protected ChargingScreenPresenter initPresenter() {
        return new ChargingScreenPresenter(this);
    }

    @Override
    protected ChargingLockScreen initProxyView() {
        return new ChargingLockScreen(this);
    }
}
