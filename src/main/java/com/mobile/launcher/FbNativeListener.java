/*
 * Routes native-ad events to the queue owner under FB_NATIVE and stores the loaded NativeAd as
 * current. A failure advances the queue and falls back to onAllFailed, then destroys the failed
 * ad.
 */
package com.mobile.launcher;

class FbNativeListener implements NativeListener2 {
	final AdBaseController.AdLoadQueue holder;

	FbNativeListener(AdBaseController.AdLoadQueue holder) {
		this.holder = holder;
	}

	@Override
	public void onClicked(NativeAd arg0) { }

	@Override
	public void onLoadFailed(NativeAd arg0, int error, String arg2) {
		holder.owner.onAdLoadFailed(AdEvent.FB_NATIVE, error);
		// 加载失败，加载下一个广告
		holder.index ++;
		if (!holder.showCurrent()) {
			holder.owner.onAllFailed();
		}
		// Any exception from destroy is printed and swallowed, so it cannot cut the callback
		// short.
		try {
			arg0.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoaded(NativeAd arg0) {
		holder.owner.currentAd = arg0;
		holder.owner.dispatchEvent(AdEvent.FB_NATIVE);
	}

	@Override
	public void onDismissed(NativeAd arg0) {
		holder.owner.onAdDismissed(AdEvent.FB_NATIVE);
	}
}
