package com.mobile.launcher;

import com.google.gson.Gson;

/**
 * Reads the hourly forecast answer into a ForecastSummary.
 */
public class ForecastSummaryParser {
    private ForecastSummary result;

    public void parse(String json) {
        result = new Gson().fromJson(json, ForecastSummary.class);
    }

    public ForecastSummary result() {
        return result;
    }
}
