/*
 * Relays Google Mobile Ads interstitial callbacks for one AmNewInterstitialAd to the queue owner,
 * tagged AM_NEW_INTERSTITIAL. Opening maps to onAdShown, closing to onAdCompleted and leaving the
 * application to onAdDismissed. A load failure moves on to the next queue entry.
 */
package com.mobile.launcher;

import com.google.android.gms.ads.AdListener;

class NewInterstitialAdListener extends AdListener {
	final AdBaseController.AdLoadQueue holder;
	final AmNewInterstitialAd ad;
	NewInterstitialAdListener(AdBaseController.AdLoadQueue holder, AmNewInterstitialAd ad) {
		this.holder = holder;
		this.ad = ad;
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		holder.owner.onAdCompleted(AdEvent.AM_NEW_INTERSTITIAL);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		holder.owner.onAdLoadFailed(AdEvent.AM_NEW_INTERSTITIAL, errorCode);
		// 加载失败，加载下一个广告
		holder.index ++;
		if (!holder.showCurrent()) {
			holder.owner.onAllFailed();
		}
	}

	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
		holder.owner.onAdDismissed(AdEvent.AM_NEW_INTERSTITIAL);
	}

	@Override
	public void onAdOpened() {
		holder.owner.onAdShown(AdEvent.AM_NEW_INTERSTITIAL);
	}

	@Override
	public void onAdLoaded() {
		// The stored ad is made current before dispatch, so the event handler can reach it.
		holder.owner.currentAd = ad;
		holder.owner.dispatchEvent(AdEvent.AM_NEW_INTERSTITIAL);
	}
}
