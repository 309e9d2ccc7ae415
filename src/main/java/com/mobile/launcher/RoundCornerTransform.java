/*
 * Glide bitmap transformation with three steps. It can first stretch the bitmap to a target size.
 * It then redraws the bitmap into an ARGB_8888 bitmap, taken from the pool when one is available,
 * with rounded corners, and any corner can be kept square. A radius of 0 is replaced on first use
 * by four density-scaled pixels. The cache id combines the class name with the rounded radius.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class RoundCornerTransform extends BitmapTransformation {

    /**
     * Radius in pixels. 0 means use the density-based default.
     */
    private float radius = 0f;
    
    private boolean roundTopLeft = true;
    
    private boolean roundTopRight = true;
    
    private boolean roundBottomLeft = true;
    
    private boolean roundBottomRight = true;

    /**
     * Target size in pixels. Scaling happens only when both width and height are non-zero.
     */
    private float targetHeight;

    private float targetWidth;

    public RoundCornerTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Glide's requested outWidth and outHeight are ignored. The output takes the size of the
        // source or of the target size.
        return applyRoundCorners(pool, toTransform);
    }

    private Bitmap applyRoundCorners(BitmapPool pool, Bitmap source) {
        if (this.radius == 0) {
            // For example, density 3.0 gives 12 px. setRadius(0) also ends up with this default.
            this.radius = Resources.getSystem().getDisplayMetrics().density * 4;
        }
        if(source == null) {
            return null;
        } else {
            Bitmap scaledBitmap = scaleBitmap(source);
            if(scaledBitmap != null) {
                source = scaledBitmap;
            }
            // The pooled bitmap has exactly the source's width and height. A new one is created
            // when the pool returns null.
            Bitmap result = pool.get(source.getWidth(),source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(),source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // With a CLAMP shader each shape draws the source pixels at the same coordinates. That
            // is how a rectangle drawn later can restore a corner.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rect, this.radius, this.radius, paint);
            
            // Corners that should stay square are painted over with plain rectangles
            if (!this.roundTopLeft)
                canvas.drawRect(0, 0, radius, radius, paint);
            // With radius 8 on a 200-wide bitmap, the top-right patch spans x 192 to 200 and y 0
            // to 8. It fills the cut-away corner with bitmap pixels.
            if (!this.roundTopRight)
                canvas.drawRect(rect.right - radius, 0, rect.right,radius, paint);
            if (!this.roundBottomLeft)
                canvas.drawRect(0, rect.bottom - radius, radius, rect.bottom,paint);
            if (!this.roundBottomRight)
                canvas.drawRect(rect.right - radius, rect.bottom - radius,rect.right, rect.bottom, paint);
            
            return result;
        }
    }

    private Bitmap scaleBitmap(Bitmap sourceBitmap) {
        Bitmap scaleBitmap = null;
        if (this.targetWidth != 0 && this.targetHeight != 0) {
            // Each axis scales on its own. For example, 200x100 to a 100x100 target gives scaleX
            // 0.5 and scaleY 1.0, so the aspect ratio changes.
            float scaleX = this.targetWidth / sourceBitmap.getWidth();
            float scaleY = this.targetHeight / sourceBitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX,scaleY);
            // Filtering is turned on so the scaled pixels are smoothed.
            scaleBitmap = Bitmap.createBitmap(sourceBitmap,0, 0,sourceBitmap.getWidth(), sourceBitmap.getHeight(),matrix, true);
        }
        return scaleBitmap;
    }

    @Override
    public String getId() {
        // The radius is rounded, so 8.4 adds the suffix "8". Corner flags and target sizes do not
        // affect the id.
        return getClass().getName() + Math.round(this.radius);
    }
    
    public void setRadius(float radius) {
        // The value is in pixels and used as is. 0 leads to the density-based default.
        this.radius = radius;
    }
    public void setRoundTopLeft(boolean roundTopLeft) {
        this.roundTopLeft = roundTopLeft;
    }
    public void setRoundTopRight(boolean roundTopRight) {
        this.roundTopRight = roundTopRight;
    }
    public void setRoundBottomLeft(boolean roundBottomLeft) {
        this.roundBottomLeft = roundBottomLeft;
    }
    public void setRoundBottomRight(boolean roundBottomRight) {
        this.roundBottomRight = roundBottomRight;
    }
    public void setTargetHeight(float targetHeight) {
        this.targetHeight = targetHeight;
    }
    public void setTargetWidth(float targetWidth) {
        this.targetWidth = targetWidth;
    }
}
