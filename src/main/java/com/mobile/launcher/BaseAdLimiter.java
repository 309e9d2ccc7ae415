/*
 * Concrete base for the banner, interstitial, native and recording limiters; it adds nothing to
 * TimedAdFrequencyLimiter.
 */
package com.mobile.launcher;

public class BaseAdLimiter extends TimedAdFrequencyLimiter {

    public BaseAdLimiter(ModularApplication context, AdModule adModule, String keyPrefix) {
        super(context, adModule, keyPrefix);

    }
}
