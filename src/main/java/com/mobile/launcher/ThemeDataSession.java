/*
 * ServiceBase subclass that passes the application and action marker to its parent and keeps a
 * WeatherModule reference that is not read here.
 */
package com.mobile.launcher;

public class ThemeDataSession extends ServiceBase {

    private WeatherModule config;

    public ThemeDataSession(ModularApplication application, ActionMarker actionMarker, WeatherModule config){
        super(application,actionMarker);
        this.config = config;
    }

}
