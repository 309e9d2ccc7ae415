package com.mobile.launcher;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Darkens and blurs the loaded image (ImageLoadUtils.applyBlur) with the given radius and
 * downsampling.
 */
public class BlurTransformation extends BitmapTransformation {
    private final Context context;
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        this.context = context.getApplicationContext();
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return ImageLoadUtils.applyBlur(context, toTransform, radius, sampling);
    }

    @Override
    public String getId() {
        return getClass().getName() + radius + "_" + sampling;
    }
}
