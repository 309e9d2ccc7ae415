package com.mobile.launcher;

/**
 * Makes the weather module's parts once each: its task marks and its preferences.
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
}
