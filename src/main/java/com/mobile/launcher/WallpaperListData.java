/*
 * Gson-mapped result object; getWallpapers returns the parsed "wallpapers" array, or null when
 * that key is absent.
 */
package com.mobile.launcher;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WallpaperListData {
    @SerializedName("wallpapers")
    private ArrayList<WallpaperBean> wallpapers;

    public ArrayList<WallpaperBean> getWallpapers() {
        return wallpapers;
    }
}
