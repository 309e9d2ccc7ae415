/*
 * Shows a single still bitmap: run() registers a SurfaceCallback that draws the bitmap once the
 * surface exists.
 */
package com.mobile.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

public class BitmapSurfaceView extends SurfaceView implements Runnable {
    Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public BitmapSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void run() {
        getHolder().addCallback(new SurfaceCallback(this));
    }
}
