/*
 * Maps each rewarded-ad lifecycle callback onto the queue owner's matching hook, tagged AM_REWARD.
 * A failure advances the queue. A load stores the AdMobRewardedVideo given at construction, not
 * the callback argument, as the current ad before dispatching.
 */
package com.mobile.launcher;

class AmRewardListener implements AdEventListener2 {
	final AdBaseController.AdLoadQueue holder;
	final AdMobRewardedVideo ad;

	AmRewardListener(AdBaseController.AdLoadQueue holder, AdMobRewardedVideo ad) {
		this.holder = holder;
		this.ad = ad;
	}

	@Override
	public void onDismissed(RewardAdBase arg0) {
		holder.owner.onAdDismissed(AdEvent.AM_REWARD);
	}

	@Override
	public void onLoadFailed(RewardAdBase arg0, int arg1, String arg2) {
		holder.owner.onAdLoadFailed(AdEvent.AM_REWARD, arg1);
		// 加载失败，加载下一个广告
		holder.index ++;
		if (!holder.showCurrent()) {
			holder.owner.onAllFailed();
		}
	}

	@Override
	public void onLoaded(RewardAdBase arg0) {
		holder.owner.currentAd = ad;
		holder.owner.dispatchEvent(AdEvent.AM_REWARD);
	}

	@Override
	public void onShown(RewardAdBase arg0) {
		holder.owner.onAdShown(AdEvent.AM_REWARD);
	}

	@Override
	public void onResumed(RewardAdBase arg0) {
		holder.owner.onResume();
	}

	@Override
	public void onCompleted(RewardAdBase arg0) {
		holder.owner.onAdCompleted(AdEvent.AM_REWARD);
	}

	@Override
	public void onStarted(RewardAdBase arg0) {
		holder.owner.onStart();
	}
}
