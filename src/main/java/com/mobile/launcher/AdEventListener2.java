package com.mobile.launcher;

/**
 * Reward ad callbacks. The reward wrappers report under the SDKs' names (onAdLoaded,
 * onAdFailedToLoad ...); the defaults hand them on to the names the listeners implement.
 */
public interface AdEventListener2 {

    void onLoaded(RewardAdBase ad);

    void onLoadFailed(RewardAdBase ad, int error, String message);

    void onShown(RewardAdBase ad);

    void onDismissed(RewardAdBase ad);

    void onCompleted(RewardAdBase ad);

    void onStarted(RewardAdBase ad);

    void onResumed(RewardAdBase ad);

    default void onAdLoaded(RewardAdBase ad) {
        onLoaded(ad);
    }

    default void onAdFailedToLoad(RewardAdBase ad, int error, String message) {
        onLoadFailed(ad, error, message);
    }

    default void onAdFailed(RewardAdBase ad, int error, String message) {
        onLoadFailed(ad, error, message);
    }

    default void onAdOpened(RewardAdBase ad) {
        onShown(ad);
    }

    default void onAdShown(RewardAdBase ad) {
        onShown(ad);
    }

    /**
     * A close is no click: the reward (onRewarded) is what completes the video.
     */
    default void onAdClosed(RewardAdBase ad) {
    }

    default void onRewarded(RewardAdBase ad) {
        onCompleted(ad);
    }

    default void onVideoStarted(RewardAdBase ad) {
        onStarted(ad);
    }

    /**
     * The user left the app through the ad: dismissed, as for the interstitials.
     */
    default void onAdClicked(RewardAdBase ad) {
        onDismissed(ad);
    }

    default void onAdLeftApplication(RewardAdBase ad) {
        onDismissed(ad);
    }
}
