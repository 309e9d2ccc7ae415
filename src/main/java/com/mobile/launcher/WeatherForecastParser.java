package com.mobile.launcher;

import com.google.gson.Gson;

/**
 * Reads the daily forecast answer into a WeatherForecast.
 */
public class WeatherForecastParser {
    private WeatherForecast result;

    public void parse(String json) {
        result = new Gson().fromJson(json, WeatherForecast.class);
    }

    public WeatherForecast result() {
        return result;
    }
}
