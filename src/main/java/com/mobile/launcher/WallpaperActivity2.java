/*
 * Supplies BaseActivity4 with a WallpaperSplashPresenter and a WallpaperSplashView through its two
 * factory hooks, each built around this activity.
 */
package com.mobile.launcher;

public class WallpaperActivity2 extends BaseActivity4<WallpaperSplashPresenter, WallpaperSplashView> {
    @Override
    protected WallpaperSplashPresenter initPresenter() {
        return new WallpaperSplashPresenter(this);
    }

    @Override
    protected WallpaperSplashView initProxyView() {
        return new WallpaperSplashView(this);
    }

}
