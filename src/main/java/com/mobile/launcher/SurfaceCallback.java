/*
 * Paints the bitmap of a BitmapSurfaceView once, at the top-left of the surface, as soon as the
 * surface is created. The bitmap must be set before that moment, because drawBitmap needs a
 * non-null bitmap. The reference is dropped when the surface goes away.
 */
package com.mobile.launcher;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {
    final BitmapSurfaceView view;

    SurfaceCallback(BitmapSurfaceView view) {
        this.view = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Canvas canvas = holder.lockCanvas();
        canvas.drawBitmap(view.bitmap, 0, 0, null);
        holder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        view.bitmap = null;
    }
}
