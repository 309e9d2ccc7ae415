package com.mobile.launcher;

public class ChargingScene extends ServiceBase {
    private AdModule config;

    /**
     * Stores the ad module config alongside the base helper state.
     */
    public ChargingScene(ModularApplication host, ActionMarker actionMarker, AdModule config) {
        super(host, actionMarker);
        this.config = config;
    }
}
