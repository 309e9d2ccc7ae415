package com.mobile.launcher;

/**
 * Resource ids under the names the weather screen reads them by.
 */
public final class WeatherRes {
    public static final class id {
        public static final int fragment_weather = R.id.fragment_weather;
        public static final int msg_fetch_weather_info = R.id.msg_fetch_weather_info;
        public static final int msg_weather_close = R.id.msg_weather_close;
    }
    public static final class layout {
        public static final int activity_weather = R.layout.activity_weather;
    }
}
