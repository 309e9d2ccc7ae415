/*
 * Forwards only native-ad loads to the queue owner as AM_NATIVE, and ignores click, failure and
 * dismiss callbacks.
 */
package com.mobile.launcher;

class AmNativeListener implements NativeListener2 {
	final AdBaseController.AdLoadQueue holder;

	AmNativeListener(AdBaseController.AdLoadQueue holder) {
		this.holder = holder;
	}

	@Override
	public void onClicked(NativeAd arg0) { }

	@Override
	public void onLoadFailed(NativeAd arg0, int arg1, String arg2) { }

	@Override
	public void onDismissed(NativeAd arg0) { }

	@Override
	public void onLoaded(NativeAd arg0) {
		// The NativeAd passed to the callback becomes the current ad.
		holder.owner.currentAd = arg0;
		holder.owner.dispatchEvent(AdEvent.AM_NATIVE);
	}
}
