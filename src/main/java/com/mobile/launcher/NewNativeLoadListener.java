/*
 * Acts only on native loads: it stores the loaded NativeAd as current and dispatches
 * AM_NEW_NATIVE, while failures, clicks and dismissals are ignored.
 */
package com.mobile.launcher;

class NewNativeLoadListener implements NativeListener2 {
	final AdBaseController.AdLoadQueue holder;

	NewNativeLoadListener(AdBaseController.AdLoadQueue holder) {
		this.holder = holder;
	}

	@Override
	public void onDismissed(NativeAd arg0) { }

	@Override
	public void onLoadFailed(NativeAd arg0, int arg1, String arg2) { }

	@Override
	public void onClicked(NativeAd arg0) { }

	@Override
	public void onLoaded(NativeAd arg0) {
		holder.owner.currentAd = arg0;
		holder.owner.dispatchEvent(AdEvent.AM_NEW_NATIVE);
	}
}
