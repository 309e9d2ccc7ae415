/*
 * Builds paths under the app's internal files directory: getCacheDir ends with a separator,
 * getCacheDirs returns that folder without one, and getCachePath appends lastUpdateTime as a name,
 * so 123 gives <files>/<CACHE_DIR>/123.
 */
package com.mobile.launcher;

import java.io.File;

public class WallpaperCacheDir extends AppComponent<ModularApplication> {
    private static final String CACHE_DIR = "s_th";

    public WallpaperCacheDir(ModularApplication application) {
        super(application);
    }

    public String getCachePath(long lastUpdateTime) {
        String path = getCacheDir();
        return path != null ? (path + lastUpdateTime) : null;
    }

    public String[] getCacheDirs() {
        return new String[] {
                app.getFilesDir().getAbsolutePath() + File.separator + CACHE_DIR
        };
    }

    public String getCacheDir() {
        return app.getFilesDir().getAbsolutePath() + File.separator + CACHE_DIR + File.separator;
    }
}
