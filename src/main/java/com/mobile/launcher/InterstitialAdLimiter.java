/*
 * Interstitial limiter that keeps BaseAdLimiter's rules unchanged; only its keyPrefix sets it
 * apart.
 */
package com.mobile.launcher;

public class InterstitialAdLimiter extends BaseAdLimiter {

    public InterstitialAdLimiter(ModularApplication context, AdModule adModule, String keyPrefix) {
        super(context, adModule, keyPrefix);
    }

}
