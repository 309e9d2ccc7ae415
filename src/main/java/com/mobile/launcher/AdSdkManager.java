package com.mobile.launcher;

/**
 * Entry of the ad SDK (the ad core owns it); here only what the screen bases call, so that they
 * compile before the ad core comes in.
 */
public class AdSdkManager {

    private static final AdSdkManager instance = new AdSdkManager();

    public static AdSdkManager getInstance() {
        return instance;
    }

    public void startAdRequest() {
    }
}
