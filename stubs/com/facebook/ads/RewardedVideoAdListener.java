// Stand-in for the Facebook Audience Network SDK (not available here): the rewarded video
// callbacks FacebookRewardAd dispatches on by name (through a java.lang.reflect.Proxy).
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
