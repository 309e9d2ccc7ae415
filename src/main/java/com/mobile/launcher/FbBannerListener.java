/*
 * Routes banner events to the queue owner under FB_BANNER and stores the loaded BannerAd itself as
 * current. On a failure it moves the queue to the next entry first, then destroys the failed
 * banner.
 */
package com.mobile.launcher;

class FbBannerListener implements BannerEventListener {
	final AdBaseController.AdLoadQueue holder;

	FbBannerListener(AdBaseController.AdLoadQueue holder) {
		this.holder = holder;
	}

	@Override
	public void onClicked(BannerAd arg0) { }

	@Override
	public void onDismissed(BannerAd arg0) {
		holder.owner.onAdDismissed(AdEvent.FB_BANNER);
	}

	@Override
	public void onLoadFailed(BannerAd arg0, int error, String arg2) {
		holder.owner.onAdLoadFailed(AdEvent.FB_BANNER, error);
		// 加载失败，加载下一个广告
		holder.index ++;
		if (!holder.showCurrent()) {
			holder.owner.onAllFailed();
		}
		// Destroy runs after the next entry has been started, and any exception is printed and
		// swallowed so it cannot leave the callback.
		try {
			arg0.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoaded(BannerAd arg0) {
		holder.owner.currentAd = arg0;
		holder.owner.dispatchEvent(AdEvent.FB_BANNER);
	}
}
