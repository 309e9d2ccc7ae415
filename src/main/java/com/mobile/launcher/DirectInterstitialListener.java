/*
 * Handles interstitial events for one OverlayInterstitialAd. A load makes that ad current and
 * dispatches DIRECT_INTERSTITIAL, and an open reports onAdShown. Completion, dismissal and load
 * failure have empty bodies, so this listener does not advance the queue index.
 */
package com.mobile.launcher;

class DirectInterstitialListener implements AdEventListener {
	final AdBaseController.AdLoadQueue holder;
	final OverlayInterstitialAd ad;

	DirectInterstitialListener(AdBaseController.AdLoadQueue holder, OverlayInterstitialAd ad) {
		this.holder = holder;
		this.ad = ad;
	}

	@Override
	public void onCompleted(InterstitialAd arg0) { }

	@Override
	public void onDismissed(InterstitialAd arg0) { }

	@Override
	public void onLoadFailed(InterstitialAd arg0, int arg1, String arg2) { }

	@Override
	public void onLoaded(InterstitialAd arg0) {
		holder.owner.currentAd = ad;
		holder.owner.dispatchEvent(AdEvent.DIRECT_INTERSTITIAL);
	}

	@Override
	public void onOpened(InterstitialAd arg0) {
		holder.owner.onAdShown(AdEvent.DIRECT_INTERSTITIAL);
	}
}
