package com.mobile.launcher;

/**
 * A native ad unit: its texts, drawn by the app in an AdView2.
 */
public abstract class NativeAd extends AdSource {

    public abstract String getTitle();

    public abstract String getBody();

    public abstract void destroy();
}
