package com.mobile.launcher;

import android.view.View;

/**
 * Click handler for the entrance close button: closes the scene's banner, then closes the host.
 */
class EntranceCloseClickListener implements View.OnClickListener {
    final EntranceHostActivity host;

    EntranceCloseClickListener(EntranceHostActivity entranceHostActivity) {
        this.host = entranceHostActivity;
    }

    @Override
    public void onClick(View v) {
        // Only these two controller types have a banner to close; any other scene goes straight to
        // host.close().
        AdBaseController adScene = this.host.mEntranceType.getScene();
        if (adScene instanceof InterstitialAdController) {
            ((InterstitialAdController) adScene).closeBanner();
        } else if (adScene instanceof AppOuterAdController) {
            ((AppOuterAdController) adScene).closeBannerAd();
        }
        this.host.close();
    }
}
