package com.mobile.launcher;

import com.google.gson.annotations.SerializedName;

public class LocationKey extends BaseModel {
    /**
     * Read from the JSON key "Key", and null when the key is absent.
     */
    @SerializedName("Key")
    private String key;

    public String getKey() {
        return key;
    }

    /**
     * The place's name, from "LocalizedName".
     */
    @SerializedName("LocalizedName")
    private String city;

    public String getCity() {
        return city;
    }
}
