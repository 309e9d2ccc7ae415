package com.mobile.launcher;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ForecastSummary extends BaseModel {
    /**
     * Empty by default and read from lowercase "text", unlike the headline's "Text".
     */
    @SerializedName("text")
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The day, in seconds since 1970, and its "Minimum" and "Maximum" temperatures (Value, Unit).
     */
    @SerializedName("EpochDate")
    private long epochDate;

    @SerializedName("Temperature")
    private JsonObject temperature;

    public long getEpochDate() {
        return epochDate;
    }

    public JsonObject getTemperature() {
        return temperature;
    }
}
