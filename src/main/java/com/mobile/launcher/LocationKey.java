/*
 * Gson model that holds the location identifier read from the JSON key Key.
 */
package com.mobile.launcher;

import com.google.gson.annotations.SerializedName;

public class LocationKey extends BaseModel {
    @SerializedName("Key")
    private String key;

    public String getKey() {
        return key;
    }
}
