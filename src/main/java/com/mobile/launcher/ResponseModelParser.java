package com.mobile.launcher;

import com.google.gson.Gson;

/**
 * Reads the current conditions answer, an array of one, into today's weather.
 */
public class ResponseModelParser {
    private ResponseModel result;

    public void parse(String json) {
        result = new Gson().fromJson(json, ResponseModel[].class)[0];
    }

    public ResponseModel result() {
        return result;
    }
}
