/*
 * Gson model for one daily forecast entry whose text starts as the empty string, not null.
 */
package com.mobile.launcher;

import com.google.gson.annotations.SerializedName;

public class ForecastSummary extends BaseModel {
    @SerializedName("text")
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }
}
