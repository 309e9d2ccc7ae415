/*
 * Splash screen view: init supplies the splash layout resource id, and initView binds nothing,
 * leaving all behavior to WallpaperSplashPresenter.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;

public class WallpaperSplashView extends BaseCustomView<WallpaperSplashPresenter, BaseLauncherApplication> {

    public WallpaperSplashView(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return AppResources2.layout.theme_module_activity_wallpaper_splash;
    }

    @Override
    public void initView(View view) {

    }

}
