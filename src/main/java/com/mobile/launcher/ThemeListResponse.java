/*
 * Gson model of the top-level response. 'msg' becomes the message, which callers store as the
 * theme list version, and 'result' holds the item list.
 */
package com.mobile.launcher;

import com.google.gson.annotations.SerializedName;

public class ThemeListResponse extends BaseBean {

    @SerializedName("msg")
    private String message;

    @SerializedName("result")
    private ThemeListData result;

    public String getMessage() {
        return message;
    }


    public ThemeListData getResult() {
        return result;
    }

}
