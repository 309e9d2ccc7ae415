/*
 * Acts only on a banner load: it stores the DaInterstitialAd given at construction as the owner's
 * current ad and dispatches DIRECT_BANNER, while every other callback does nothing.
 */
package com.mobile.launcher;

class DirectBannerListener implements BannerEventListener {
	final AdBaseController.AdLoadQueue holder;
	final DaInterstitialAd ad;

	DirectBannerListener(AdBaseController.AdLoadQueue holder, DaInterstitialAd ad) {
		this.holder = holder;
		this.ad = ad;
	}

	@Override
	public void onClicked(BannerAd arg0) { }

	@Override
	public void onDismissed(BannerAd arg0) { }

	@Override
	public void onLoadFailed(BannerAd arg0, int arg1, String arg2) { }

	@Override
	public void onLoaded(BannerAd arg0) {
		holder.owner.currentAd = ad;
		holder.owner.dispatchEvent(AdEvent.DIRECT_BANNER);
	}
}
