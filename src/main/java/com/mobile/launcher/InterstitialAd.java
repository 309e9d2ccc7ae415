package com.mobile.launcher;

/**
 * A full-screen ad unit: it loads, then shows itself over the app.
 */
public abstract class InterstitialAd extends AdSource {

    public abstract void show() throws AdException;

    public abstract void destroy();
}
