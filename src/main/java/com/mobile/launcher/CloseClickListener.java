package com.mobile.launcher;

import android.view.View;

/**
 * Routes the close button to release(), which also notifies the callback.
 */
class CloseClickListener implements View.OnClickListener {
    final BannerInterstitialView banner;

    CloseClickListener(BannerInterstitialView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        banner.release();
    }
}
