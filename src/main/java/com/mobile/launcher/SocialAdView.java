package com.mobile.launcher;

import android.content.Context;

/**
 * A social network's (Facebook's) native ad, drawn on its card with the sponsored label.
 */
public class SocialAdView extends NativeAdView {

    public SocialAdView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return AdResources.LayoutIds.ad_module_fb_natvie_card_layout;
    }
}
