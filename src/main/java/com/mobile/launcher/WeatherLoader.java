package com.mobile.launcher;

/**
 * Makes the weather module's parts once each: its task marks, its preferences and the AccuWeather
 * requests (factory, codec, repository and the session that runs them).
 */
public class WeatherLoader extends BaseComponentProvider {

    private WeatherModule module;

    public WeatherLoader(ModularApplication context, WeatherModule module) {
        super(context);
        this.module = module;
    }

    @Override
    protected <T> T createComponent(Class<T> clz, String tag) {

        Object newComponent;

        if (clz == ThemeBaseModule.class) {
            newComponent = new ThemeBaseModule();
        } else if (clz == WeatherPreferences.class) {
            newComponent = new WeatherPreferences(context);
        } else if (clz == WeatherRequestFactory.class) {
            newComponent = new WeatherRequestFactory();
        } else if (clz == WeatherResponseCodec.class) {
            newComponent = new WeatherResponseCodec(context, getComponent(WeatherRequestFactory.class));
        } else if (clz == WeatherRepository.class) {
            newComponent = new WeatherRepository(getComponent(WeatherResponseCodec.class), context, module);
        } else if (clz == ThemeDataSession.class) {
            newComponent = new ThemeDataSession(context, getComponent(WeatherRepository.class), module);
        } else {
            newComponent = super.createComponent(clz, tag);
        }

        return (T) newComponent;
    }

    public ThemeBaseModule getWeatherSource() {
        return getComponent(ThemeBaseModule.class);
    }

    public WeatherPreferences getForecastSource() {
        return getComponent(WeatherPreferences.class);
    }

    public ThemeDataSession getSession() {
        return getComponent(ThemeDataSession.class);
    }
}
