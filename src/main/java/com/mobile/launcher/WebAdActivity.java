package com.mobile.launcher;

import android.content.Intent;

public class WebAdActivity extends BaseActivity4<UninstallController, UninstallView> {
    @Override
    protected UninstallController initPresenter() {
        return new UninstallController(this);
    }

    @Override
    protected UninstallView initProxyView() {
        return new UninstallView(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent() is not updated here, so the new intent is forwarded explicitly.
        super.onNewIntent(intent);
        this.mPresenter.sendIntentToView(intent);
    }
}
