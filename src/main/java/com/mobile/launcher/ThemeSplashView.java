/*
 * Supplies the theme splash layout and leaves all other behaviour to BaseCustomView, so any action
 * the presenter flushes falls through to the base class.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;

/**
 * Layout-only view. initView binds nothing, and onFlush handles no actions beyond the base
 * class.
 */
public class ThemeSplashView extends BaseCustomView<ThemeSplashPresenter, BaseLauncherApplication> {
    public ThemeSplashView(Context getActivity) {
        super(getActivity);
    }

    @Override
    public int init() {
        return AppResources2.layout.theme_module_activity_theme_splash;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void onReady() {
        super.onReady();
    }

    @Override
    public void onFlush(int action, Object result) {
        super.onFlush(action, result);

        switch (action) {

        }
    }
}
