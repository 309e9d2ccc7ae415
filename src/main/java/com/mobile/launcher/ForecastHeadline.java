/*
 * Gson model that holds the headline text read from the JSON key Text.
 */
package com.mobile.launcher;

import com.google.gson.annotations.SerializedName;

public class ForecastHeadline extends BaseModel {
    @SerializedName("Text")
    private String text;

    public String getText() {
        return text;
    }
}
