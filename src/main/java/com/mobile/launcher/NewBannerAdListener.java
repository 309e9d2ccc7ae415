/*
 * Relays Google Mobile Ads banner callbacks for one AmNewBannerAd to the queue owner, tagged
 * AM_NEW_BANNER. Failures advance the queue, closing is reported as completed and leaving the
 * application as dismissed. A load is skipped if a BannerAd is already current while isReady.
 */
package com.mobile.launcher;

import com.google.android.gms.ads.AdListener;

class NewBannerAdListener extends AdListener {
	final AdBaseController.AdLoadQueue holder;
	final AmNewBannerAd ad;
	NewBannerAdListener(AdBaseController.AdLoadQueue holder, AmNewBannerAd ad) {
		this.holder = holder;
		this.ad = ad;
	}

	@Override
	public void onAdClosed() {
		holder.owner.onAdCompleted(AdEvent.AM_NEW_BANNER);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		holder.owner.onAdLoadFailed(AdEvent.AM_NEW_BANNER, errorCode);
		// 加载失败，加载下一个广告
		holder.index ++;
		if (!holder.showCurrent()) {
			holder.owner.onAllFailed();
		}
	}

	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
		holder.owner.onAdDismissed(AdEvent.AM_NEW_BANNER);
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// The first ready banner keeps its place, and this one is only reported through
		// onAdSkipped.
		if (holder.owner.isReady && holder.owner.currentAd instanceof BannerAd) {
			holder.owner.onAdSkipped(AdEvent.AM_NEW_BANNER);
			// 已加载了一个，则不需要显示当前广告
		} else {
			holder.owner.currentAd = ad;
			holder.owner.dispatchEvent(AdEvent.AM_NEW_BANNER);
		}
	}
}
