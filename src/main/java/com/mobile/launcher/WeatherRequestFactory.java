/*
 * Builds the RequestOptions for four weather API calls: geoposition search, current conditions,
 * daily forecast and hourly forecast. Each method sets the endpoint URL, connect and read timeouts
 * of 5000, no retry on failure, and a map with apikey and language. Every method except the search
 * also adds details=true to that map. The map is passed through setHeaders.
 */
package com.mobile.launcher;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WeatherRequestFactory extends LatestAppProvider {

    RequestOptions geopositionSearchRequest(String latLngInfo) {
        RequestOptions requestOptions = new RequestOptions();
        String url = "http://api.accuweather.com/locations/v1/geoposition/search.json";

        Map<String, String> params = new HashMap<>();
        // 组合查询条件
        params.put("q", latLngInfo);
        params.put("apikey", "YOUR_ACCUWEATHER_API_KEY");
        // The language tag comes from the default locale: language en with country US gives en-US,
        // while a locale with no country gives a trailing dash, en-.
        params.put("language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());

        // Every request here uses the same 5000 value for both the connect and the read timeout.
        requestOptions.setConnectTimeout(5000);
        requestOptions.setReadTimeout(5000);
        // Only the search request turns redirect following off; the other three turn it on.
        requestOptions.setFollowRedirects(false);
        requestOptions.setUrl(url);
        requestOptions.setRetryOnFailure(false);
        requestOptions.setHeaders(params);

        return requestOptions;
    }

    RequestOptions currentConditionsRequest(String locationKey) {
        RequestOptions requestOptions = new RequestOptions();
        // The location key is concatenated straight into the path, so it must already be URL-safe;
        // a key of 12345 gives a path ending in /12345.json.
        String url = "http://api.accuweather.com/currentconditions/v1/" + locationKey + ".json";

        Map<String, String> params = new HashMap<>();
        params.put("apikey", "YOUR_ACCUWEATHER_API_KEY");
        params.put("language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
        params.put("details", "true");

        requestOptions.setConnectTimeout(5000);
        requestOptions.setReadTimeout(5000);
        requestOptions.setFollowRedirects(true);
        requestOptions.setUrl(url);
        requestOptions.setRetryOnFailure(false);
        requestOptions.setHeaders(params);

        return requestOptions;
    }

    RequestOptions dailyForecastRequest(String locationKey) {
        RequestOptions requestOptions = new RequestOptions();
        // Unlike the current conditions request, this path has no .json suffix after the key.
        String url = "http://api.accuweather.com/forecasts/v1/daily/10day/" + locationKey;

        Map<String, String> params = new HashMap<>();
        params.put("apikey", "YOUR_ACCUWEATHER_API_KEY");
        params.put("language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
        params.put("details", "true");

        requestOptions.setConnectTimeout(5000);
        requestOptions.setReadTimeout(5000);
        requestOptions.setFollowRedirects(true);
        requestOptions.setRetryOnFailure(false);
        requestOptions.setUrl(url);
        requestOptions.setHeaders(params);

        return requestOptions;
    }

    RequestOptions hourlyForecastRequest(String locationKey) {
        RequestOptions requestOptions = new RequestOptions();
        String url = "http://api.accuweather.com/forecasts/v1/daily/10day/" + locationKey;

        Map<String, String> params = new HashMap<>();
        params.put("apikey", "YOUR_ACCUWEATHER_API_KEY");
        params.put("language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
        params.put("details", "true");

        requestOptions.setConnectTimeout(5000);
        requestOptions.setReadTimeout(5000);
        requestOptions.setFollowRedirects(true);
        requestOptions.setRetryOnFailure(false);
        requestOptions.setUrl(url);
        requestOptions.setHeaders(params);

        return requestOptions;
    }
}
