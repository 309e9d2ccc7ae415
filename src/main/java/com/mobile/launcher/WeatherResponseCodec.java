/*
 * Performs the four weather requests and returns each response body as a UTF-8 string. Each method
 * asks WeatherRequestFactory for its RequestOptions, sends them with the inherited request(), and
 * decodes the bytes it gets back. A decoding failure is logged and rethrown as ActionException
 * with code 5, while failures inside request() propagate as thrown. buildUrl returns null, because
 * the URLs here are set in the factory's RequestOptions.
 */
package com.mobile.launcher;

import java.io.UnsupportedEncodingException;

public class WeatherResponseCodec extends ConfigRequest implements WeatherCodec {
    private WeatherRequestFactory requestFactory;

    public WeatherResponseCodec(ModularApplication application, WeatherRequestFactory requestFactory) {
        super(application, requestFactory);
        this.requestFactory = requestFactory;
    }


    @Override
    public String decodeLocationSearch(String latLngInfo) throws ActionException {

        RequestOptions requestOptions = requestFactory.geopositionSearchRequest(latLngInfo);
        // 网络请求
        byte[] result = request(requestOptions);
        // 解析数据
        String jsonText = null;
        try {
            // UTF-8 is a charset every Java platform must support, so in practice this catch
            // branch is not reached.
            jsonText = new String(result, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Code 5 with a data-parsing message is the error all four methods raise when decoding
            // fails.
            throw new ActionException(5, "数据解析异常");
        }

        return jsonText;
    }


    @Override
    public String decodeCurrentConditions(String locationKey) throws ActionException {
        RequestOptions requestOptions = requestFactory.currentConditionsRequest(locationKey);
        //请求数据
        byte[] result = request(requestOptions);
        // 解析数据
        String jsonText = null;
        try {
            jsonText = new String(result, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ActionException(5, "数据解析异常");
        }

        return jsonText;
    }

    @Override
    public String decodeDailyForecast(String locationKey) throws ActionException {
        RequestOptions request = requestFactory.dailyForecastRequest(locationKey);
        // Same fetch-then-decode sequence as the two methods above, using the daily forecast
        // options.
        byte[] data = request(request);
        String jsonText = null;
        try {
            jsonText = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ActionException(5, "数据解析异常");
        }

        return jsonText;
    }

    @Override
    public String decodeHourlyForecast(String locationKey) throws ActionException {
        RequestOptions request = requestFactory.hourlyForecastRequest(locationKey);
        byte[] data = request(request);
        String jsonText = null;
        try {
            jsonText = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ActionException(5, "数据解析异常");
        }

        return jsonText;
    }

    @Override
    protected String buildUrl() {
        // Returns null; none of the methods in this class call buildUrl.
        return null;
    }
}
