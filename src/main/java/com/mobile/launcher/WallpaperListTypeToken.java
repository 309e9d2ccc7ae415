/*
 * Gson type token for ArrayList<String>, used by WallpaperPrefs to read back the current wallpaper
 * list.
 */
package com.mobile.launcher;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class WallpaperListTypeToken extends TypeToken<ArrayList<String>> {
    final WallpaperPrefs prefs;

    WallpaperListTypeToken(WallpaperPrefs prefs) {
        this.prefs = prefs;
    }
}
