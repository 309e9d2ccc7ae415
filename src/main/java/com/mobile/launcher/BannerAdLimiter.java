/*
 * Banner limiter that keeps BaseAdLimiter's rules unchanged; only its keyPrefix sets it apart.
 */
package com.mobile.launcher;

public class BannerAdLimiter extends BaseAdLimiter {

    public BannerAdLimiter(ModularApplication context, AdModule adModule, String keyPrefix) {
        super(context, adModule, keyPrefix);
    }

}
