/*
 * Maps rewarded-ad lifecycle callbacks onto the queue owner's hooks under AM_NEW_REWARD, and uses
 * the loaded RewardAdBase argument as the current ad. A load failure reports the error, advances
 * the index and reports onAllFailed when showCurrent returns false. It does not destroy the failed
 * ad.
 */
package com.mobile.launcher;

class NewRewardListener implements AdEventListener2 {
	final AdBaseController.AdLoadQueue holder;

	NewRewardListener(AdBaseController.AdLoadQueue holder) {
		this.holder = holder;
	}

	@Override
	public void onDismissed(RewardAdBase arg0) {
		holder.owner.onAdDismissed(AdEvent.AM_NEW_REWARD);
	}

	@Override
	public void onLoadFailed(RewardAdBase arg0, int arg1, String arg2) {
		holder.owner.onAdLoadFailed(AdEvent.AM_NEW_REWARD, arg1);
		// 加载失败，加载下一个广告
		holder.index ++;
		if (!holder.showCurrent()) {
			holder.owner.onAllFailed();
		}
	}

	@Override
	public void onLoaded(RewardAdBase arg0) {
		holder.owner.currentAd = arg0;
		holder.owner.dispatchEvent(AdEvent.AM_NEW_REWARD);
	}

	@Override
	public void onShown(RewardAdBase arg0) {
		holder.owner.onAdShown(AdEvent.AM_NEW_REWARD);
	}

	@Override
	public void onResumed(RewardAdBase arg0) {
		holder.owner.onResume();
	}

	@Override
	public void onCompleted(RewardAdBase arg0) {
		holder.owner.onAdCompleted(AdEvent.AM_NEW_REWARD);
	}

	@Override
	public void onStarted(RewardAdBase arg0) {
		holder.owner.onStart();
	}
}
