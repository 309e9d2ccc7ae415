/*
 * Hands out task marks. Sync, init and id marks are cached in the inherited services map, so
 * repeated calls with the same key return the same instance; task and theme download marks are new
 * on each call.
 */
package com.mobile.launcher;

public class WallpaperMarkRegistry extends ActionRegistry {

    public ThemeSyncMark getThemeSyncMark() {
        // Keyed by the class's simple name, so only one such mark exists per map.
        String key = ThemeSyncMark.class.getSimpleName();
        ThemeSyncMark trackMark = (ThemeSyncMark) services.get(key);
        if (trackMark == null) {
            trackMark = new ThemeSyncMark();
            services.put(key, trackMark);
        }
        return trackMark;
    }
    public WallpaperSyncMark getWallpaperSyncMark() {
        String key = WallpaperSyncMark.class.getSimpleName();
        WallpaperSyncMark trackMark = (WallpaperSyncMark) services.get(key);
        if (trackMark == null) {
            trackMark = new WallpaperSyncMark();
            services.put(key, trackMark);
        }
        return trackMark;
    }
    public WallpaperTaskMark newWallpaperTaskMark() {
        return new WallpaperTaskMark();
    }
    public ThemeDownloadMark newThemeDownloadMark() {
        return new ThemeDownloadMark();
    }
    public WallpaperIdMark getWallpaperIdMark(long wallpaperId) {
        // The key is the id's decimal string, e.g. id 42 uses key "42".
        String key = String.valueOf(wallpaperId);
        WallpaperIdMark trackMark = (WallpaperIdMark) services.get(key);
        if (trackMark == null) {
            trackMark = new WallpaperIdMark(wallpaperId);
            services.put(key, trackMark);
        }
        return trackMark;
    }
    /**
     * Synchronized, so concurrent callers of this getter receive one shared instance.
     */
    public synchronized InitDownloadTaskMark getInitDownloadTaskMark() {
        String key = InitDownloadTaskMark.class.getSimpleName();
        InitDownloadTaskMark trackMark = (InitDownloadTaskMark) services.get(key);
        if (trackMark == null) {
            trackMark = new InitDownloadTaskMark();
            services.put(key, trackMark);
        }
        return trackMark;
    }


}
