/*
 * Gson model for a forecast response: the Headline object maps to ForecastHeadline, and the
 * DailyForecasts array maps to a list of ForecastSummary.
 */
package com.mobile.launcher;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeatherForecast extends BaseModel {
    @SerializedName("Headline")
    private ForecastHeadline headline;

    public ForecastHeadline getHeadline() {
        return headline;
    }

    /**
     * Returns null when the JSON had no DailyForecasts key.
     */
    public List<ForecastSummary> getDailyForecasts() {
        return dailyForecasts;
    }

    @SerializedName("DailyForecasts")
    private List<ForecastSummary> dailyForecasts;
}
