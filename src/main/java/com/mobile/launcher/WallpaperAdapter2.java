/*
 * BaseItemLoader for WallpaperBean items, adding nothing beyond the inherited constructor.
 */
package com.mobile.launcher;

public class WallpaperAdapter2 extends BaseItemLoader<WallpaperBean> {
    public WallpaperAdapter2(ModularApplication application, LoaderCallback callback) {
        super(application, callback);
    }
}
