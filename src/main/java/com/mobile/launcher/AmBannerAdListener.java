/*
 * Relays Google Mobile Ads banner callbacks for one BannerAd to the owner of an AdLoadQueue,
 * tagged AM_BANNER. A load failure moves the queue to its next entry. A successful load either
 * becomes the owner's current ad or is reported as skipped when a banner is already ready.
 */
package com.mobile.launcher;

import com.google.android.gms.ads.AdListener;

class AmBannerAdListener extends AdListener {
	final AdBaseController.AdLoadQueue holder;
	final BannerAd ad;
	AmBannerAdListener(AdBaseController.AdLoadQueue holder, BannerAd ad) {
		this.holder = holder;
		this.ad = ad;
	}

	@Override
	public void onAdClosed() {
		holder.owner.onAdCompleted(AdEvent.AM_BANNER);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		holder.owner.onAdLoadFailed(AdEvent.AM_BANNER, errorCode);
		// 加载失败，加载下一个广告
		holder.index ++;
		if (!holder.showCurrent()) {
			holder.owner.onAllFailed();
		}
	}

	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
		holder.owner.onAdDismissed(AdEvent.AM_BANNER);
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// A banner already held while isReady stays current, and this later load is only reported
		// as skipped.
		if (holder.owner.isReady && holder.owner.currentAd instanceof BannerAd) {
			holder.owner.onAdSkipped(AdEvent.AM_BANNER);
			// 已加载了一个，则不需要显示当前广告
		} else {
			holder.owner.currentAd = ad;
			holder.owner.dispatchEvent(AdEvent.AM_BANNER);
		}
	}
}
