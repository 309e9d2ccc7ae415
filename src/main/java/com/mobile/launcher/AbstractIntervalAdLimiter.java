/*
 * Instantiable limiter that adds nothing to TimedAdFrequencyLimiter, so all its rules come from
 * AdFrequencyLimiter.
 */
package com.mobile.launcher;

public class AbstractIntervalAdLimiter extends TimedAdFrequencyLimiter {

    public AbstractIntervalAdLimiter(ModularApplication context, AdModule adModule, String keyPrefix) {
        super(context, adModule, keyPrefix);
    }
}
