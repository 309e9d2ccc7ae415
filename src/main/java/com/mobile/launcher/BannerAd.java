package com.mobile.launcher;

import android.view.View;

/**
 * A banner ad unit: once loaded, its view is placed in the app's own screens.
 */
public abstract class BannerAd extends AdSource {

    public abstract View getView();

    public abstract void destroy();
}
