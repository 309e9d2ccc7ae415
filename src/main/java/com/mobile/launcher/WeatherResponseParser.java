/*
 * Turns a response JSON object into a DetailedWeather. Current conditions come from
 * result.weather, plus one DetailedWeatherItem per entry of its forecast array. getWeather returns
 * null until parseResult has found a weather object.
 */
package com.mobile.launcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherResponseParser extends ResponseParser
{

    DetailedWeather weather;

    public DetailedWeather getWeather()
    {
        return weather;
    }

    @Override
    protected void parseResult(JSONObject jsonobject)
    {
        // A "result" object must be present for the chained call to succeed; a missing "weather"
        // inside it leaves weather null.
        JSONObject jsonobject1 = jsonobject.optJSONObject("result").optJSONObject("weather");
        if(jsonobject1 != null)
        {
            weather = new DetailedWeather();
            // Each absent text field falls back to the empty string.
            weather.setBackground(jsonobject1.optString("background", ""));
            weather.setCountry(jsonobject1.optString("country", ""));
            weather.setCity(jsonobject1.optString("city", ""));
            weather.setWeatherIcon(jsonobject1.optString("weather_icon", ""));
            weather.setWeather(jsonobject1.optString("weather", ""));
            weather.setTemperature(jsonobject1.optString("temperature", ""));
            List<DetailedWeatherItem> list = new ArrayList<DetailedWeatherItem>();
            // A weather object is expected to carry a forecast array, since its length is read
            // without a check.
            JSONArray jsonarray = jsonobject1.optJSONArray("forecast");
            int length = jsonarray.length();
            for(int i = 0; i < length; i++)
            {
                DetailedWeatherItem detailedweatheritem = new DetailedWeatherItem();
                // Entries are read in array order, so list position i matches forecast entry i.
                JSONObject jsonobject2 = jsonarray.optJSONObject(i);
                String value = jsonobject2.optString("week", "");
                detailedweatheritem.setWeek(value);
                value = jsonobject2.optString("weather_icon", "");
                detailedweatheritem.setWeatherIcon(value);
                value = jsonobject2.optString("peak", "");
                detailedweatheritem.setPeak(value);
                value = jsonobject2.optString("valley", "");
                detailedweatheritem.setValley(value);
                value = jsonobject2.optString("humidity", "");
                detailedweatheritem.setHumidity(value);
                value = jsonobject2.optString("humidity_icon", "");
                detailedweatheritem.setHumidityIcon(value);
                list.add(detailedweatheritem);
            }

            // The forecast list is attached only after every entry has been read.
            weather.setItems(list);
        }
    }
}
