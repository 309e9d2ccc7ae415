package com.mobile.launcher;

/**
 * The wallpaper and theme preview screen: wires the preview presenter and view.
 */
public class ActivitySub902 extends BaseActivity4<WallpaperPreviewPresenter, WallpaperPreviewView> {
    @Override
    protected WallpaperPreviewPresenter initPresenter() {
        return new WallpaperPreviewPresenter(this);
    }

    @Override
    protected WallpaperPreviewView initProxyView() {
        return new WallpaperPreviewView(this);
    }
}
