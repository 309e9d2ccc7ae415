package com.mobile.launcher;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A BaseModel subclass, Serializable. As today's weather (AccuWeather current conditions) it
 * holds the text, the relative humidity and the temperature ("Imperial"/"Metric": Value, Unit);
 * a config answer leaves them empty.
 */
public class ResponseModel extends BaseModel {
    @SerializedName("WeatherText")
    private String weatherText;

    @SerializedName("RelativeHumidity")
    private int relativeHumidity;

    @SerializedName("Temperature")
    private JsonObject temperature;

    public String getWeatherText() {
        return weatherText;
    }

    public int getRelativeHumidity() {
        return relativeHumidity;
    }

    public JsonObject getTemperature() {
        return temperature;
    }
}
