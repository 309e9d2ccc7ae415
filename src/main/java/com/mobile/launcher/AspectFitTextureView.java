/*
 * Scales and centers a video on a TextureView so it fills the whole view, cropping any overflow,
 * and can flip it horizontally. setVideoSize recomputes the transform each time a size arrives;
 * setMirrored only takes effect at the next such call.
 */
package com.mobile.launcher;

import android.content.Context;
import android.graphics.Matrix;
import android.view.TextureView;

public class AspectFitTextureView extends TextureView {

    private float videoWidth;
    private float videoHeight;
    private boolean mirrored = false;

    public AspectFitTextureView(Context context) {
        super(context);
    }


    public void setVideoSize(float videoWidth, float videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;

        this.applyTransform();
    }

    public void setMirrored() {
        mirrored = true;
    }


    // 将视频中心放置于中间，视频大小伸展适配View
    private void applyTransform() {
        float sx = (float) getWidth() / (float) videoWidth;
        float sy = (float) getHeight() / (float) videoHeight;


        final Matrix matrix = new Matrix();

        // Taking the larger factor makes the video cover the view. For example, a 1920x1080 video
        // in a 1080x1920 view gives max 1.78, so the width overflows and is cropped.
        float max = Math.max(sx, sy);

        float transLeft = (getWidth() - videoWidth) / 2;
        float transTop = (getHeight() - videoHeight) / 2;
        matrix.preTranslate(transLeft, transTop);
        // The composed matrix first undoes the default stretch to view size, then shifts the video
        // to the center, then scales it by max around the view center.
        matrix.preScale(videoWidth / getWidth(), videoHeight / getHeight());
        matrix.postScale(max, max, getWidth() / 2, getHeight() / 2);

        setTransform(matrix);

        if(mirrored) {
            Matrix matrix2 = new Matrix();
            getTransform(matrix2);
            matrix2.postScale(-1, 1);
            // Flipping around x=0 moves the content off to the left, and shifting by the screen
            // width brings it back, which lines up only when the view is as wide as the screen.
            matrix2.postTranslate((float) DensityUtils.getScreenWidth(getContext()), 0);

            setTransform(matrix2);

        }

    }
}
