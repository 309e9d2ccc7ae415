package com.mobile.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view that draws a native ad for a scene.
 */
public abstract class AdView2 extends FrameLayout {

    public AdView2(Context context) {
        super(context);
    }

    public abstract void bindAd(AdConfig2 config, NativeAd ad) throws AdException;
}
