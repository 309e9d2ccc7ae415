package com.mobile.launcher;

/**
 * Hears how a loadable ad source ends; a source that fills or fails reports itself.
 */
public interface AdLoadCallback {

    void onAllFailed();

    default void onAdLoaded(AdSource source) {
    }

    default void onAdFailed(AdSource source, int error, String message) {
    }
}
