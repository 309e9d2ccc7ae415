/*
 * Gate contract: canShow decides whether a scene may show, while recordRequest and recordShow
 * update its counters.
 */
package com.mobile.launcher;

public interface AdLimiter {

    boolean canShow(AdConfig2 adConfig);

    void recordRequest();

    void recordShow();
}
