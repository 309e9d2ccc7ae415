/*
 * Routes interstitial events for the queue to its owner under FB_INTERSTITIAL. Completion,
 * dismissal and opening map to onAdCompleted, onAdDismissed and onAdShown. A load stores the
 * InterstitialAd argument as current, and a failure advances the queue before releasing the failed
 * ad.
 */
package com.mobile.launcher;

class FbInterstitialListener implements AdEventListener {
	final AdBaseController.AdLoadQueue holder;

	FbInterstitialListener(AdBaseController.AdLoadQueue holder) {
		this.holder = holder;
	}

	@Override
	public void onCompleted(InterstitialAd arg0) {
		holder.owner.onAdCompleted(AdEvent.FB_INTERSTITIAL);
	}

	@Override
	public void onDismissed(InterstitialAd arg0) {
		holder.owner.onAdDismissed(AdEvent.FB_INTERSTITIAL);
	}

	@Override
	public void onLoadFailed(InterstitialAd arg0, int error, String arg2) {
		holder.owner.onAdLoadFailed(AdEvent.FB_INTERSTITIAL, error);
		// 加载失败，加载下一个广告
		holder.index ++;
		if (!holder.showCurrent()) {
			holder.owner.onAllFailed();
		}
		// Destroying comes after showCurrent and onAllFailed, and a thrown exception is only
		// printed.
		try {
			arg0.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoaded(InterstitialAd arg0) {
		holder.owner.currentAd = arg0;
		holder.owner.dispatchEvent(AdEvent.FB_INTERSTITIAL);
	}

	@Override
	public void onOpened(InterstitialAd arg0) {
		holder.owner.onAdShown(AdEvent.FB_INTERSTITIAL);
	}
}
