/*
 * Routes native-ad events to the queue owner under MP_NATIVE and stores the loaded NativeAd as
 * current. A failure advances the queue and reports onAllFailed when showCurrent returns false,
 * and clicks are ignored.
 */
package com.mobile.launcher;

class MpNativeListener implements NativeListener2 {
	final AdBaseController.AdLoadQueue holder;

	MpNativeListener(AdBaseController.AdLoadQueue holder) {
		this.holder = holder;
	}

	@Override
	public void onClicked(NativeAd arg0) { }

	@Override
	public void onLoadFailed(NativeAd arg0, int error, String arg2) {
		holder.owner.onAdLoadFailed(AdEvent.MP_NATIVE, error);
		// 加载失败，加载下一个广告
		holder.index ++;
		// For example, after a failure at index 2 the index becomes 3 before showCurrent runs.
		if (!holder.showCurrent()) {
			holder.owner.onAllFailed();
		}
	}

	@Override
	public void onLoaded(NativeAd arg0) {
		holder.owner.currentAd = arg0;
		holder.owner.dispatchEvent(AdEvent.MP_NATIVE);
	}

	@Override
	public void onDismissed(NativeAd arg0) {
		holder.owner.onAdDismissed(AdEvent.MP_NATIVE);
	}

}
