/*
 * Maps rewarded-ad lifecycle callbacks onto the queue owner's hooks under FB_REWARD, and stores
 * the loaded RewardAdBase as the current ad. A failure reports the error, advances the queue,
 * calls onAllFailed when showCurrent returns false, and then destroys the failed ad.
 */
package com.mobile.launcher;

class FbRewardListener implements AdEventListener2 {
	final AdBaseController.AdLoadQueue holder;

	FbRewardListener(AdBaseController.AdLoadQueue holder) {
		this.holder = holder;
	}

	@Override
	public void onDismissed(RewardAdBase arg0) {
		holder.owner.onAdDismissed(AdEvent.FB_REWARD);
	}

	@Override
	public void onLoadFailed(RewardAdBase arg0, int error, String arg2) {
		holder.owner.onAdLoadFailed(AdEvent.FB_REWARD, error);
		// 加载失败，加载下一个广告
		holder.index ++;
		if (!holder.showCurrent()) {
			holder.owner.onAllFailed();
		}
		try {
			// Unlike the banner, interstitial and native destroys, this one needs the owner's
			// context. Any exception is printed and not rethrown.
			arg0.destroy(holder.owner.context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoaded(RewardAdBase arg0) {
		holder.owner.currentAd = arg0;
		holder.owner.dispatchEvent(AdEvent.FB_REWARD);
	}

	@Override
	public void onShown(RewardAdBase arg0) {
		holder.owner.onAdShown(AdEvent.FB_REWARD);
	}

	@Override
	public void onResumed(RewardAdBase adapter) {
		holder.owner.onResume();
	}

	@Override
	public void onCompleted(RewardAdBase adapter) {
		holder.owner.onAdCompleted(AdEvent.FB_REWARD);
	}

	@Override
	public void onStarted(RewardAdBase adapter) {
		holder.owner.onStart();
	}
}
