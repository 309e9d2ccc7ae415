/*
 * Base for ad sources that keep a loaded flag and report through an AdLoadCallback.
 */
package com.mobile.launcher;

public abstract class LoadableAdSource extends AdSource {
    protected AdLoadCallback listener;
    private boolean loaded;

    public void setLoaded(boolean value)
    {
        this.loaded = value;
    }
}
