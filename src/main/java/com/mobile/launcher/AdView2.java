package com.mobile.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view that draws a native ad for a scene and reports its events to the listener.
 */
public abstract class AdView2 extends FrameLayout {

    protected NativeAdEventListener eventListener;

    public AdView2(Context context) {
        super(context);
    }

    public abstract void bindAd(AdConfig2 config, NativeAd ad) throws AdException;

    public void setEventListener(NativeAdEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
