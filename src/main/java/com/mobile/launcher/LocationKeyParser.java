package com.mobile.launcher;

import com.google.gson.Gson;

/**
 * Reads the location search answer (one object) into a LocationKey.
 */
public class LocationKeyParser {
    private LocationKey result;

    public void parse(String json) {
        result = new Gson().fromJson(json, LocationKey.class);
    }

    public LocationKey result() {
        return result;
    }
}
