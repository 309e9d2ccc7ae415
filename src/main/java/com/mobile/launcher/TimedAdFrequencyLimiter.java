/*
 * Abstract layer over AdFrequencyLimiter that adds no behavior; BaseAdLimiter and
 * AbstractIntervalAdLimiter extend it.
 */
package com.mobile.launcher;

public abstract class TimedAdFrequencyLimiter extends AdFrequencyLimiter {

    public TimedAdFrequencyLimiter(ModularApplication context, AdModule adModule, String keyPrefix) {
        super(context, adModule, keyPrefix);
    }
}
