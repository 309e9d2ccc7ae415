/*
 * Wires up the gift wallpaper screen: the base activity gets a WallpaperGiftPresenter and a
 * WallpaperGiftHolder, each built around this activity.
 */
package com.mobile.launcher;

public abstract class WallpaperGiftActivity extends BaseActivity4<WallpaperGiftPresenter, WallpaperGiftHolder> {
    @Override
    protected WallpaperGiftPresenter initPresenter() {
        return new WallpaperGiftPresenter(this);
    }

    @Override
    protected WallpaperGiftHolder initProxyView() {
        return new WallpaperGiftHolder(this);
    }
}
