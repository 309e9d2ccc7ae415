/*
 * Declares four weather queries returning location, 24-hour, current and daily models, each able
 * to throw ActionException.
 */
package com.mobile.launcher;

public interface WeatherDataSource extends ActionMarker {


    public LocationKey getLocationInfo() throws ActionException;

    public ForecastSummary getForecast24HoursWeather() throws ActionException;

    public ResponseModel getTodayWeather() throws ActionException;

    public WeatherForecast getDailyWeather() throws ActionException;
}
