package com.mobile.launcher;

import android.view.KeyEvent;
import android.view.View;

class KeyDismissListener implements View.OnKeyListener {
    final InterstitialAdActivity host;

    KeyDismissListener(InterstitialAdActivity interstitialAdActivity) {
        this.host = interstitialAdActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Any key, on both down and up, closes the ad; returning true consumes the event.
        this.host.close();
        return true;
    }
}
