/*
 * Stores weather data in the private WEATHER_PREF shared preferences as Gson JSON strings, one key
 * per model, and reads back the coordinates and the saved location. Every save uses apply(), so
 * the value changes in memory at once while the disk write happens asynchronously.
 * WeatherRepository saves location info here and later reads it back through loadLocationInfo.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

public class WeatherPreferences extends ConfigPreferences {
    private SharedPreferences prefs;
    private String appVersion;

    public WeatherPreferences(Context context) {
        super(context);
        // This default stays in place if the package lookup below throws NameNotFoundException.
        appVersion = "1.00.00.00";
        prefs = context.getSharedPreferences("WEATHER_PREF", Context.MODE_PRIVATE);

        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    public String getLatLngPref() {
        // Returns an empty string when no coordinates have been stored.
        String latLngStr = prefs.getString("LAT_AND_LNG_PREF", "");
        return latLngStr;
    }



    public void saveLocationInfo(LocationKey key) {
        String entityText = new Gson().toJson(key);
        prefs.edit().putString("LOCATION_INFO_PREF", entityText).apply();
    }

    public void saveTodayWeather(ResponseModel other) {
        String model = new Gson().toJson(other);
        prefs.edit().putString("TODAY_WEATHER_PREF", model).apply();
    }

    public void saveDailyWeather(WeatherForecast forecast) {
        String weather = new Gson().toJson(forecast);
        prefs.edit().putString("DAILY_WEATHER_PREF", weather).apply();
    }

    public void saveForecast24Hours(ForecastSummary summary) {
        String forecast = new Gson().toJson(summary);
        prefs.edit().putString("FORECAST_24_HOURS_WEATHER", forecast).apply();
    }



    public LocationKey loadLocationInfo() {
        String entityText = prefs.getString("LOCATION_INFO_PREF", "");
        // Returns null when nothing has been saved yet, so callers must handle a missing location.
        if (entityText.isEmpty()) return null;

        LocationKey entity = new Gson().fromJson(entityText, LocationKey.class);

        return entity;
    }
}
