package com.mobile.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view that holds an ad; release() drops its content.
 */
public class BaseAdView extends FrameLayout {

    protected Context context;

    public BaseAdView(Context context) {
        super(context);
        this.context = context;
    }

    public void release() {
        removeAllViews();
    }
}
