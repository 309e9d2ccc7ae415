package com.mobile.launcher;

/**
 * Told when a loader saves an item.
 */
public interface LoaderCallback {

    void onDownloadEvent(Identifiable item);
}
