/*
 * Supplies the wallpaper screen's parts to the base class through its init hooks: a
 * WallpaperPresenter bound to this activity and a WallpaperMainFragment as its view. It also
 * paints the status bar in the module's main theme color.
 */
package com.mobile.launcher;

public class WallpaperActivity extends BaseActivity4<WallpaperPresenter, WallpaperMainFragment> {

    @Override
    protected WallpaperPresenter initPresenter() {
        return new WallpaperPresenter(this);
    }

    /**
     * 初始化视图，创建 WallpaperMainFragment
     */
    @Override
    protected WallpaperMainFragment initProxyView() {
        return new WallpaperMainFragment(this);
    }

    /**
     * 设置状态栏颜色
     */
    @Override
    protected void setStatusBarColor() {
        StatusBarColorUtil.setColor(this, getResources().getColor(Res.color.theme_module_main_color));
    }
}
