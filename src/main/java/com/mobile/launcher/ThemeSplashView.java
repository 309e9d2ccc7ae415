package com.mobile.launcher;

import android.content.Context;
import android.view.View;

/**
 * Layout-only view. initView binds nothing, and updateView handles no actions beyond the base
 * class.
 */
public class ThemeSplashView extends BaseView<ThemeSplashPresenter, BaseLauncherApplication> {
    public ThemeSplashView(Context getActivity) {
        super(getActivity);
    }

    @Override
    public int getLayoutId() {
        return AppResources2.layout.theme_module_activity_theme_splash;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void bindEvents() {
        super.bindEvents();
    }

    @Override
    public void updateView(int action, Object result) {
        super.updateView(action, result);

        switch (action) {

        }
    }
}
