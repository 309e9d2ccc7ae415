package com.mobile.launcher;

/**
 * Builds and keeps the wallpaper module's parts: marks, prefs, download records, cache dir, the
 * request service with its server data source, and the two wallpaper stores.
 */
public class ComponentProvider extends BaseComponentProvider {

    private WallpaperModule module;

    public ComponentProvider(ModularApplication context, WallpaperModule module) {
        super(context);
        this.module = module;
    }

    @Override
    protected <T> T createComponent(Class<T> clz, String tag) {
        Object newComponent;
        if (clz == WallpaperMarkRegistry.class) {
            newComponent = new WallpaperMarkRegistry();
        } else if (clz == WallpaperPrefs.class) {
            newComponent = new WallpaperPrefs(context);
        } else if (clz == GenericAdapter.class) {
            newComponent = new GenericAdapter<WallpaperOffsetBean>(context, module);
        } else if (clz == SimpleDownloadDao2.class) {
            newComponent = new SimpleDownloadDao2(context);
        } else if (clz == WallpaperCacheDir.class) {
            newComponent = new WallpaperCacheDir(context);
        } else if (clz == WallpaperDataSource.class) {
            newComponent = new WallpaperDataSource(context, module);
        } else if (clz == WallpaperRequests.class) {
            newComponent = new WallpaperRequests(context, getComponent(WallpaperDataSource.class), module);
        } else if (clz == WallpaperResourceAdapter.class) {
            newComponent = new WallpaperResourceAdapter(context, null);
        } else if (clz == WallpaperAdapter2.class) {
            newComponent = new WallpaperAdapter2(context, null);
        } else {
            newComponent = super.createComponent(clz, tag);
        }
        return (T) newComponent;
    }

    public WallpaperMarkRegistry getAppConfig() {
        return getComponent(WallpaperMarkRegistry.class);
    }

    public WallpaperPrefs getFileCache() {
        return getComponent(WallpaperPrefs.class);
    }

    public GenericAdapter<WallpaperOffsetBean> getVideoDownloader() {
        return getComponent(GenericAdapter.class);
    }

    public SimpleDownloadDao2 getDownloadRecordStore() {
        return getComponent(SimpleDownloadDao2.class);
    }

    public WallpaperCacheDir getUpdateChecker() {
        return getComponent(WallpaperCacheDir.class);
    }

    public WallpaperRequests getThemeManager() {
        return getComponent(WallpaperRequests.class);
    }

    public WallpaperResourceAdapter getResourceDownloader() {
        return getComponent(WallpaperResourceAdapter.class);
    }

    public WallpaperAdapter2 getMessageDispatcher() {
        return getComponent(WallpaperAdapter2.class);
    }
}
