// Stand-in for the Google Mobile Ads SDK (not available here): the reward handed to
// RewardedVideoAdListener.onRewarded. The project reads nothing from it, so it has no members.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
