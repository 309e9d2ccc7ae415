/*
 * Gson holder for the 'result' object; showItems is null when the JSON has no such field.
 */
package com.mobile.launcher;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ThemeListData extends BaseBean {

    @SerializedName("showItems")
    private ArrayList<CallerThemeItem> showItems;

    public ArrayList<CallerThemeItem> getShowItems() {
        return showItems;
    }
}
