/*
 * Handles only failure and leaving the application for AM_NEW_NATIVE. It has no onAdLoaded
 * override, and NewNativeLoadListener is the listener here that dispatches AM_NEW_NATIVE loads.
 */
package com.mobile.launcher;

import com.google.android.gms.ads.AdListener;

class NewNativeAdListener extends AdListener {
	final AdBaseController.AdLoadQueue holder;
	NewNativeAdListener(AdBaseController.AdLoadQueue holder) {
		this.holder = holder;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		holder.owner.onAdLoadFailed(AdEvent.AM_NEW_NATIVE, errorCode);
		// 加载失败，加载下一个广告
		holder.index ++;
		if (!holder.showCurrent()) {
			holder.owner.onAllFailed();
		}
	}

	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
		holder.owner.onAdDismissed(AdEvent.AM_NEW_NATIVE);
	}
}
