package com.mobile.launcher;

/**
 * Which SDK and ad kind an ad callback came from; the name goes into the recorded ad events.
 */
public enum AdEvent {
    AM_BANNER, AM_INTERSTITIAL, AM_NATIVE, AM_REWARD,
    AM_NEW_BANNER, AM_NEW_INTERSTITIAL, AM_NEW_NATIVE, AM_NEW_REWARD,
    FB_BANNER, FB_INTERSTITIAL, FB_NATIVE, FB_REWARD,
    FT_REWARD, MP_NATIVE, DIRECT_BANNER, DIRECT_INTERSTITIAL, WEB_INTERSTITIAL;

    public String getEventName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
