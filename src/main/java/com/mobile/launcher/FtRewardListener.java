/*
 * Forwards rewarded-ad events to the queue owner under FT_REWARD and uses the loaded RewardAdBase
 * as the current ad, while dismissal is ignored.
 */
package com.mobile.launcher;

class FtRewardListener implements AdEventListener2 {
	final AdBaseController.AdLoadQueue holder;

	FtRewardListener(AdBaseController.AdLoadQueue holder) {
		this.holder = holder;
	}

	@Override
	public void onLoadFailed(RewardAdBase arg0, int error, String arg2) {
		// The index is raised before onAdLoadFailed, so the owner sees the advanced position. This
		// handler makes no showCurrent or onAllFailed call itself.
		holder.index ++;
		holder.owner.onAdLoadFailed(AdEvent.FT_REWARD, error);
	}

	@Override
	public void onLoaded(RewardAdBase arg0) {
		holder.owner.currentAd = arg0;
		holder.owner.dispatchEvent(AdEvent.FT_REWARD);
	}

	@Override
	public void onShown(RewardAdBase arg0) {
		holder.owner.onAdShown(AdEvent.FT_REWARD);
	}

	@Override
	public void onDismissed(RewardAdBase arg0) { }

	@Override
	public void onResumed(RewardAdBase adapter) {
		holder.owner.onResume();
	}

	@Override
	public void onCompleted(RewardAdBase adapter) {
		holder.owner.onAdCompleted(AdEvent.FT_REWARD);
	}

	@Override
	public void onStarted(RewardAdBase adapter) {
		holder.owner.onStart();
	}
}
