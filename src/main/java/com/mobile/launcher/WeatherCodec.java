/*
 * Declares four weather lookups, each taking a coordinate string or location key and returning a
 * String, or throwing ActionException on failure.
 */
package com.mobile.launcher;

public interface WeatherCodec extends ActionMarker {

    public String decodeLocationSearch(String latLngInfo) throws ActionException;

    public String decodeCurrentConditions(String locationKey) throws ActionException;

    public String decodeDailyForecast(String locationKey) throws ActionException;

    public String decodeHourlyForecast(String locationKey) throws ActionException;
}
