package com.mobile.launcher;

/**
 * An ad scene, as far as the browser reads it: whether an ad is loaded and the scene's config.
 * (Browser-side minimum; the ad core gives the scenes.)
 */
public abstract class AdBaseController {

    public abstract boolean isAdCached();

    public abstract AdConfig2 getConfig();
}
