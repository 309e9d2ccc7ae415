package com.mobile.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The workspace's first page: search, the VIP tip and the ad containers.
 */
public class LeftPageLayout extends FrameLayout {

    public LeftPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
