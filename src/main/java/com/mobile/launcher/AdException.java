package com.mobile.launcher;

/**
 * An ad unit that could not load or show: the unit id, its SDK type and the reason.
 */
public class AdException extends Exception {

    public AdException(String adId, String adType, String message) {
        super(adType + "|" + adId + ": " + message);
    }
}
