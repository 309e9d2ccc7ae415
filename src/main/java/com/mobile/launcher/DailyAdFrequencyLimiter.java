/*
 * Concrete limiter that uses AdFrequencyLimiter's canShow and counters with no overrides.
 */
package com.mobile.launcher;

public class DailyAdFrequencyLimiter extends AdFrequencyLimiter {

    public DailyAdFrequencyLimiter(ModularApplication context, AdModule adModule, String keyPrefix) {
        super(context, adModule, keyPrefix);
    }

}
