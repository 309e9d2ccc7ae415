package com.mobile.launcher;

/**
 * A native ad unit, drawn by the app in an AdView2. No native SDK unit is part of this build.
 */
public abstract class NativeAd extends AdSource {

    public abstract void destroy();
}
