/*
 * Maps a successful response into ThemeListResponse with Gson. getItems reads result.showItems,
 * and getMessage reads msg.
 */
package com.mobile.launcher;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

public class ThemeListParser extends JsonResponseParser {
    private ThemeListResponse response;
    @Override
    protected void parseElement(JsonElement jsonElement) {
        Gson gson = new Gson();
        response = gson.fromJson(jsonElement, ThemeListResponse.class);

    }

    public List<CallerThemeItem> getItems() {
        return response.getResult().getShowItems();
    }

    public String getMessage() {
        // Returns an empty string before any parse, and setThemeListVersion ignores an empty
        // string.
        return (response != null)? response.getMessage() : "";
    }
}
