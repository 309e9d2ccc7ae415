package com.mobile.launcher;

import android.content.Intent;

public class EntranceActivity extends BaseActivity4<AppInstallController, AppInstallView> {

    @Override
    protected AppInstallController initPresenter() {
        return new AppInstallController(this);
    }

    @Override
    protected AppInstallView initProxyView() {
        return new AppInstallView(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent() still returns the first intent, so the new one is passed to the presenter
        // directly.
        super.onNewIntent(intent);
        mPresenter.sendIntentToView(intent);
    }
}
