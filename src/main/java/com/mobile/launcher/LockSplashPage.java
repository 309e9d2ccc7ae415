/*
 * View for the lock module's splash screen. It shows the module name as its title, while
 * SplashAdPresenter2 decides when to leave through its ad messages and timeout. onClick and
 * onFlush add nothing beyond the base class.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 开屏广告页面
 */
public class LockSplashPage extends BaseCustomView<SplashAdPresenter2, BaseLauncherApplication> implements View.OnClickListener {

    public LockSplashPage(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return R.layout.lock_module_activity_lock_splash;
    }

    @Override
    public void initView(View rootView) {
        TextView tvTitle = findViewById(R.id.title);
        // Passes the resource id directly instead of going through formatString as the other pages
        // do.
        tvTitle.setText(R.string.lock_module_name);
    }

    @Override
    public void onReady() {
        super.onReady();
    }

    @Override
    public void onFlush(int type, Object data) {
        super.onFlush(type, data);
    }

    @Override
    public void onClick(View view) {

    }
}
