package com.mobile.launcher;

/**
 * Told by an item loader about an item it has loaded.
 */
public interface LoaderCallback {

    void onLoaded(Identifiable item) throws Exception;
}
