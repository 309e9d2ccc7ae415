// Stand-in for the Facebook Audience Network SDK (not available here): no network; the
// common ad interface passed to AdListener callbacks.
package com.facebook.ads;

public interface Ad {

    void loadAd();

    boolean isAdInvalidated();

    void destroy();
}
