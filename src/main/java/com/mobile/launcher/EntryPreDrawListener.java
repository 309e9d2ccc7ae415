package com.mobile.launcher;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * One-shot pre-draw hook that starts the banner load just before the view's first draw.
 */
class EntryPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final EntranceHostActivity host;
    final View view;

    EntryPreDrawListener(EntranceHostActivity entranceHostActivity, View view) {
        this.host = entranceHostActivity;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the banner load runs once, not on every later frame.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        AdBaseController adScene = this.host.mEntranceType.getScene();
        if (adScene instanceof InterstitialAdController) {
            ((InterstitialAdController) adScene).loadBanner();
        } else if (adScene instanceof AppOuterAdController) {
            ((AppOuterAdController) adScene).loadBannerAd();
        }
        // Returning false cancels this drawing pass, so the frame is skipped once the load has
        // been started.
        return false;
    }
}
