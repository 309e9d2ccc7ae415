/*
 * Frame layout that inflates its child layout into itself, then adds two children built in code on
 * top of it: an AngleLayout and an empty FrameLayout for ads, both reachable through getters.
 * Every constructor funnels into initView, so both children exist as soon as construction returns.
 */
package com.mobile.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class SwipeLayout extends FrameLayout{
    //桌面可滑动的角度盘布局
    private AngleLayout angleLayout;
    //广告placeholder
    private FrameLayout adContainer;

    public AngleLayout getAngleLayout() {
        return angleLayout;
    }

    public FrameLayout getAdContainer() {
        return adContainer;
    }

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(SwipeR.layout.swipe_layout_child, this, true);
        // Only the size matters here: the ad container spans the full width and wraps its content
        // height.
        RelativeLayout.LayoutParams angleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        angleLayout = new AngleLayout(getContext());
        adContainer = new FrameLayout(getContext());
        // Added after the inflated content, so it draws above that content, and the ad container
        // added next draws above both.
        this.addView(angleLayout);
        this.addView(adContainer,angleParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
