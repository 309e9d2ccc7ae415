// Stand-in for the Facebook Audience Network SDK (not available here): the callbacks common
// to all ad types that FacebookRewardAd dispatches on by name.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
