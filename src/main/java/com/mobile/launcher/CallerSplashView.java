/*
 * Supplies the caller splash layout; it adds no event handling beyond what the base class does in
 * onFlush.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;

public class CallerSplashView extends BaseCustomView<CallerSplashPresenter, BaseLauncherApplication> {

    public CallerSplashView(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return R.layout.caller_module_activity_caller_splash;
    }

    @Override
    public void onFlush(int event, Object obj) {
        super.onFlush(event, obj);

        switch (event) {

        }
    }

    @Override
    public void initView(View view) {
    }
}
