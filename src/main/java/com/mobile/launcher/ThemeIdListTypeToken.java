/*
 * Gson type token for ArrayList<Integer>, used by WallpaperPrefs to read its stored theme ids.
 */
package com.mobile.launcher;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ThemeIdListTypeToken extends TypeToken<ArrayList<Integer>> {
    final WallpaperPrefs prefs;

    ThemeIdListTypeToken(WallpaperPrefs prefs) {
        this.prefs = prefs;
    }
}
