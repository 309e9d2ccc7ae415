/*
 * Layout holder for the splash-ad screen: initView sets nothing, onResume and onFlush only defer
 * to the base class, and SplashAdPresenter updates it through flushView(2).
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;

import com.wallpaper.themes.launcher.R;

public class SplashAdView extends BaseCustomView<SplashAdPresenter, BaseLauncherApplication> {
    public SplashAdView(Context context) {
        super(context);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFlush(int handlerMode, Object obj) {
        super.onFlush(handlerMode, obj);
    }

    @Override
    public int init() {
        return R.layout.a4;
    }
}
