/*
 * BaseItemLoader for WallpaperBean that also keeps one WallpaperResourceBean reference, which
 * stays null until setResource is called and is returned as stored.
 */
package com.mobile.launcher;

/**
 * 主要是用来缓存 WallpaperResourceBean 的信息
 */
public class WallpaperResourceAdapter extends BaseItemLoader<WallpaperBean> {
    private WallpaperResourceBean resource;

    public WallpaperResourceAdapter(ModularApplication application, LoaderCallback callback) {
        super(application, callback);
    }

    public WallpaperResourceBean getResource() {
        return resource;
    }

    public void setResource(WallpaperResourceBean resource) {
        this.resource = resource;
    }
}
