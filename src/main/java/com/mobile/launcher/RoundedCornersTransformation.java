/*
 * Glide transformation that redraws a bitmap with rounded corners into a same-sized ARGB_8888
 * bitmap, reusing one from Glide's pool when available. The radius is given in dp and converted to
 * pixels once, in the constructor.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class RoundedCornersTransformation extends BitmapTransformation {
    private final float cornerRadius;
    public RoundedCornersTransformation(Context applicationContext) {
        this(applicationContext, 12);
    }
    public RoundedCornersTransformation(Context applicationContext, int dp) {
        super(applicationContext);
        // Uses the system display density, so 12 dp at density 3.0 becomes 36 px.
        cornerRadius = dp * Resources.getSystem().getDisplayMetrics().density;
    }
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result keeps the input's size.
        return roundBitmap(pool, toTransform);
    }
    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP is enough because the drawn rectangle covers exactly the source bounds, and
        // nothing is painted outside the rounded rectangle.
        BitmapShader shader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return result;
    }
    @Override
    public String getId() {
        // This forms part of Glide's cache key, and including the rounded radius keeps results for
        // different radii apart; 36 px yields the class name followed by "36".
        return getClass().getName() + Math.round(cornerRadius);
    }
}
