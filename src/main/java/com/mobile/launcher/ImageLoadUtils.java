/*
 * Glide calls that load URL images with different treatments: plain center crop, a placeholder,
 * rounded corners, a blur, or a result callback. A synchronous RenderScript blur for bitmaps is
 * also provided. All five loaders cache the original download on disk through
 * DiskCacheStrategy.SOURCE. All except loadBlurredImage return without loading when the activity
 * is finishing. The callback and blurred loads skip the memory cache.
 */
package com.mobile.launcher;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Static helpers that start image loads through Glide; each call returns before the image
 * arrives.
 */
public class ImageLoadUtils {
    
    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholderResId, Activity context) {
        // Returning here avoids starting a request bound to an activity that is going away, and
        // the ImageView keeps its current content.
        if (context.isFinishing()) {
            return;
        }
                Glide.with(context)
                .load(url)
                .placeholder(placeholderResId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }
    
    public static void loadImage(String url, ImageView imageView, Activity context) {
        if (context.isFinishing()) {
            return;
        }
                Glide.with(context)
                .load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }
    
    public static void loadRoundedImage(String url, ImageView imageView, Activity context) {
        if (context.isFinishing()) {
            return;
        }
                // Center crop runs first, so the corners are rounded on the already cropped
                // bitmap, using the transformation's default radius of 12 dp.
                Glide.with(context)
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new BitmapTransformation[]{
                        new CenterCrop(context),
                        new RoundedCornersTransformation(context)
                })
                .into(imageView);
    }
    
    public static void loadImageWithCallback(String url, ImageView imageView, Activity context, ResultCallback3<Object> callback) {
        if (context.isFinishing()) {
            return;
        }
                // The image view is wrapped so the callback hears of success or failure after
                // Glide has updated the view.
                Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(true)
                .into(new CallbackImageTarget(imageView, callback));
    }
    
    public static void loadBlurredImage(String url, ImageView imageView, Activity context) {
                // Unlike the other loaders, this one does not check isFinishing, so the caller
                // decides whether the activity is still usable.
                Glide.with(context)
                .load(url)
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .bitmapTransform(new Transformation[]{
                        new BlurTransformation(context, 25, 1)
                })
                .into(imageView);
    }
    
    /**
     * Needs API 17, where ScriptIntrinsicBlur first appears. The result is downsampled, darkened
     * and then Gaussian blurred.
     */
    @TargetApi(17)
    public static Bitmap applyBlur(Context context, Bitmap source, int radius, int downsampleFactor) {
        // Integer division sets the size, so Math.round has nothing to round: a 1080 x 720 source
        // with factor 8 becomes 135 x 90. A factor of zero throws ArithmeticException.
        int scaledWidth = Math.round(source.getWidth() / downsampleFactor);
        int scaledHeight = Math.round(source.getHeight() / downsampleFactor);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, false);
        // The scaled copy is drawn through the color filter into a fresh bitmap of the same size,
        // so the source bitmap is left unchanged.
        Bitmap result = Bitmap.createBitmap(scaledWidth, scaledHeight, scaledBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        android.graphics.ColorMatrix colorMatrix = new android.graphics.ColorMatrix();
        // darkens each color channel by 80 before blurring
        colorMatrix.set(new float[]{
                1, 0, 0, 0, -80,
                0, 1, 0, 0, -80,
                0, 0, 1, 0, -80,
                0, 0, 0, 1, 0
        });
        android.graphics.ColorMatrixColorFilter responseFilter = new android.graphics.ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(responseFilter);
        canvas.drawBitmap(scaledBitmap, 0, 0, paint);
        android.renderscript.RenderScript renderScript = android.renderscript.RenderScript.create(context);
        android.renderscript.Allocation allInputAlloc = android.renderscript.Allocation.createFromBitmap(renderScript, result);
        android.renderscript.Allocation allOutputAlloc = android.renderscript.Allocation.createTyped(renderScript, allInputAlloc.getType());
        // ScriptIntrinsicBlur works on 8-bit RGBA pixels and accepts radii above 0 up to 25.
        android.renderscript.ScriptIntrinsicBlur gaussianBlur = android.renderscript.ScriptIntrinsicBlur.create(renderScript, android.renderscript.Element.U8_4(renderScript));
        gaussianBlur.setInput(allInputAlloc);
        gaussianBlur.setRadius(radius);
        gaussianBlur.forEach(allOutputAlloc);
        // The blurred output is copied back over the darkened bitmap, and that bitmap is what the
        // method returns.
        allOutputAlloc.copyTo(result);
        // A RenderScript context is created and destroyed on every call.
        renderScript.destroy();
        return result;
    }
    
    @TargetApi(17)
    public static Bitmap blurBitmap(Context context, Bitmap source) {
        // Applies the largest intrinsic radius to a one-eighth-size copy, so an 800 x 600 source
        // becomes a blurred 100 x 75 bitmap.
        return applyBlur(context, source, 25, 8);
    }
}
