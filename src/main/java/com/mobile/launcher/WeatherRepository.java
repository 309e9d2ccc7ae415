/*
 * Implements the weather queries by chaining a network fetch, JSON parsing and local storage. Each
 * call gets a raw JSON string from WeatherResponseCodec and parses it into a model with a freshly
 * created parser. It then saves the model through storage.getForecastSource() and returns it.
 * getLocationInfo has to run first: the other three read the saved location key, and
 * loadLocationInfo returns null when none is stored, so calling getKey() on that result would
 * fail.
 */
package com.mobile.launcher;

public class WeatherRepository extends ApiCall implements WeatherDataSource {

    private WeatherResponseCodec responseCodec;
    private WeatherModule storage;

    public WeatherRepository(WeatherResponseCodec responseCodec, ModularApplication application, WeatherModule storage) {
        super(responseCodec, application);
        this.responseCodec = responseCodec;
        this.storage = storage;
    }

    @Tracked(id = 1208461237L)
    @Override
    public LocationKey getLocationInfo() throws ActionException {
        // The coordinates come from preferences, and an empty string here is passed to the
        // location search unchanged.
        String latAndLngInfo = storage.getForecastSource().getLatLngPref();
        // If the request throws ActionException, nothing is parsed and the stored location stays
        // as it was.
        String locationKey = responseCodec.decodeLocationSearch(latAndLngInfo);
        LocationKeyParser locationKeyParser = new LocationKeyParser();
        locationKeyParser.parse(locationKey);
        LocationKey keyEntity = locationKeyParser.result();

        // Saving the key here is what lets the other three methods find the location later.
        storage.getForecastSource().saveLocationInfo(keyEntity);

        return keyEntity;
    }

    @Tracked(id = 1208457217L)
    @Override
    public ResponseModel getTodayWeather() throws ActionException {
        LocationKey locationKey = storage.getForecastSource().loadLocationInfo();
        // The stored key is passed straight to the codec, so this call depends on a location saved
        // earlier by getLocationInfo.
        String jsonText = responseCodec.decodeCurrentConditions(locationKey.getKey());

        ResponseModelParser responseParser = new ResponseModelParser();
        responseParser.parse(jsonText);
        ResponseModel model = responseParser.result();

        storage.getForecastSource().saveTodayWeather(model);

        return model;
    }

    @Tracked(id = 1208215688L)
    @Override
    public WeatherForecast getDailyWeather() throws ActionException {
        LocationKey locationKey = storage.getForecastSource().loadLocationInfo();
        String jsonText = responseCodec.decodeDailyForecast(locationKey.getKey());

        WeatherForecastParser forecastParser = new WeatherForecastParser();
        forecastParser.parse(jsonText);
        WeatherForecast forecast = forecastParser.result();

        storage.getForecastSource().saveDailyWeather(forecast);

        return forecast;
    }

    @Tracked(id = 1308242658L)
    @Override
    public ForecastSummary getForecast24HoursWeather() throws ActionException {
        LocationKey locationKey = storage.getForecastSource().loadLocationInfo();
        String jsonText = responseCodec.decodeHourlyForecast(locationKey.getKey());
        ForecastSummaryParser summaryParser = new ForecastSummaryParser();
        summaryParser.parse(jsonText);
        ForecastSummary summary = summaryParser.result();

        storage.getForecastSource().saveForecast24Hours(summary);

        return summary;
    }
}
