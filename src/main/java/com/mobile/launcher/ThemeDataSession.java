package com.mobile.launcher;

/**
 * Runs the weather repository's @Tracked methods in the background for the WeatherModule passed
 * at construction; a running mark only gets the new receiver.
 */
public class ThemeDataSession extends ServiceBase {

    private WeatherModule config;

    public ThemeDataSession(ModularApplication application, ActionMarker actionMarker, WeatherModule config){
        super(application,actionMarker);
        this.config = config;
    }

    public void requestLocation(ResultReceiver receiver, TaskMark mark) {
        request(receiver, mark, 1208461237L);
    }

    public void requestTodayWeather(ResultReceiver receiver, TaskMark mark) {
        request(receiver, mark, 1208457217L);
    }

    public void requestDailyWeather(ResultReceiver receiver, TaskMark mark) {
        request(receiver, mark, 1208215688L);
    }

    private void request(ResultReceiver receiver, TaskMark mark, long methodId) {
        if (ActionInvocation.isPending(mark)) {
            resumeInvocation(receiver, mark);
        } else {
            createInvocation(new WeatherTask(application, receiver), mark, methodId, null).invoke(service);
        }
    }
}
