package com.mobile.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * PLACEHOLDER for issue 9's NativeAdView (the ad area's native ad view), only so that
 * ViewContainerUtil compiles before issue 9 is merged: on merge, take issue 9's file.
 */
public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }
}
