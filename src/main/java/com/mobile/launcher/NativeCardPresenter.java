/*
 * Supplies the layout and image transforms for a native ad card to the NativeAdView base class.
 * The cover uses RoundCornerTransform with every corner switched off, so its corners stay square.
 * The icon uses RoundedCornersTransformation.
 */
package com.mobile.launcher;

import android.content.Context;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class NativeCardPresenter extends com.mobile.launcher.NativeAdView {

    public NativeCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return AdResources.LayoutIds.ad_module_fb_natvie_card_layout;
    }

    @Override
    protected BitmapTransformation getCoverBitmapTransform() {
        RoundCornerTransform roundCornerTransform = new RoundCornerTransform(this.context);
        // All four setters are false, so the cover keeps square corners.
        roundCornerTransform.setRoundTopLeft(false);
        roundCornerTransform.setRoundTopRight(false);
        roundCornerTransform.setRoundBottomLeft(false);
        roundCornerTransform.setRoundBottomRight(false);
        return roundCornerTransform;
    }

    @Override
    protected BitmapTransformation getIconBitmapTransform() {
        return new RoundedCornersTransformation(this.context);
    }

}
