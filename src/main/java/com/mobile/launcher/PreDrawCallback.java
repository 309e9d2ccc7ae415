package com.mobile.launcher;

import android.view.ViewTreeObserver;

class PreDrawCallback implements ViewTreeObserver.OnPreDrawListener {
    final BannerInterstitialView banner;

    PreDrawCallback(BannerInterstitialView banner) {
        this.banner = banner;
    }

    @Override
    public boolean onPreDraw() {
        banner.bannerView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (banner.callback != null) {
            banner.callback.onAdShown(banner.ad);
        }
        return false;
    }
}
