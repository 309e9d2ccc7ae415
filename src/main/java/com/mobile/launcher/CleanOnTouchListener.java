/*
 * Touch listener that, on the first finger down, posts an empty message through the application
 * singleton and then dismisses the overlay it was built with.
 */
package com.mobile.launcher;

import android.view.MotionEvent;
import android.view.View;

class CleanOnTouchListener implements View.OnTouchListener {
    final FloatingIconOverlay host;
    CleanOnTouchListener(FloatingIconOverlay host) {
        this.host = host;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                ModularApplication.getInstance().handleMobEmptyMessage(com.wallpaper.themes.launcher.R.id.mu);
                this.host.dismiss();
            default:
        }
        // Returning true for every action means this view claims the whole gesture, so later
        // events of the same gesture still come here.
        return true;
    }
}
