/*
 * Daily limiter that skips canShow's elapsed-time wait by returning true from isIgnoringInterval;
 * every other check still applies.
 */
package com.mobile.launcher;

public class NoIntervalAdLimiter extends DailyAdFrequencyLimiter {

    public NoIntervalAdLimiter(ModularApplication context, AdModule adModule, String keyPrefix) {
        super(context, adModule, keyPrefix);
    }

    @Override
    protected boolean isIgnoringInterval() {
        return true;
    }
}
