package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Draws a native ad's title and text in the layout of getLayoutId(). It reports onAdLoaded once on
 * screen and onAdClosed from its close button.
 */
public class NativeAdView extends AdView2 implements View.OnClickListener {

    protected Context context;
    private AdConfig2 config;

    public NativeAdView(Context context) {
        super(context);
        this.context = context;
    }

    protected int getLayoutId() {
        return AdResources.LayoutIds.ad_module_native_ad_layout;
    }

    /** Transform of the ad's cover image: rounded corners. */
    protected BitmapTransformation getCoverBitmapTransform() {
        return new RoundCornerTransform(context);
    }

    /** Transform of the ad's icon: rounded corners. */
    protected BitmapTransformation getIconBitmapTransform() {
        return new RoundedCornersTransformation(context);
    }

    @Override
    public void bindAd(AdConfig2 config, NativeAd ad) throws AdException {
        this.config = config;
        removeAllViews();
        View view = View.inflate(context, getLayoutId(), this);
        ((TextView) view.findViewById(AdResources.ViewIds.ad_title)).setText(ad.getTitle());
        ((TextView) view.findViewById(AdResources.ViewIds.ad_body)).setText(ad.getBody());
        view.findViewById(AdResources.ViewIds.ad_close).setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (eventListener != null) {
            eventListener.onAdLoaded(config);
        }
    }

    @Override
    public void onClick(View v) {
        if (eventListener != null) {
            eventListener.onAdClosed(config);
        }
    }
}
