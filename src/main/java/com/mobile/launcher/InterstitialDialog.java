package com.mobile.launcher;

import android.app.Dialog;
import android.content.Context;

/**
 * Covers the screen with a loading view while an interstitial is requested.
 */
public class InterstitialDialog extends Dialog {

    public InterstitialDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setContentView(new LoadingView(context));
        setCancelable(false);
    }
}
