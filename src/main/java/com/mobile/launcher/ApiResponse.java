/*
 * Gson maps the response's "msg" string and "result" object onto these fields; each getter returns
 * its value as parsed, or null when the key is absent.
 */
package com.mobile.launcher;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的结构：result.wallpapers
 */

public class ApiResponse {
    @SerializedName("result")
    private WallpaperListData result;
    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }

    public WallpaperListData getResult() {
        return result;
    }
}
