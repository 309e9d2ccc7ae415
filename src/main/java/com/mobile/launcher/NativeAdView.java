package com.mobile.launcher;

import android.content.Context;
import android.view.View;

/**
 * Placeholder for the native ad view of the ad screens, which the wallpaper list only tells apart
 * from banner views; the ad screens' own NativeAdView replaces this file.
 */
public class NativeAdView extends View {
    public NativeAdView(Context context) {
        super(context);
    }
}
