/*
 * Plays a flying effect. It snapshots startView into a bitmap, adds an ImageView copy to the
 * window's decor view, then moves the copy toward endView while shrinking it over one second. The
 * animation set is stored as the image's tag. RemoveViewOnEnd removes the copy when an animation
 * ends, but only if that tag still matches.
 */
package com.mobile.launcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FlyAnimationHelper {

    public static void playFlyAnimation(final Activity activity, final View startView, final View endView) {
        int[] startLoc = new int[2];
        startView.getLocationInWindow(startLoc);
        int startViewWidth = startView.getWidth();
        int startViewHeight = startView.getHeight();

        int[] endLoc = new int[2];
        endView.getLocationInWindow(endLoc);

        final ImageView buyImg = new ImageView(activity);
        buyImg.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams para;
        // The copy is sized like the start view and placed at the decor's top-left corner, so the
        // translate deltas below equal window coordinates.
        para = new FrameLayout.LayoutParams(startViewWidth, startViewHeight);
        buyImg.setImageBitmap(captureViewBitmap(startView));

        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        rootView.addView(buyImg, para);

        int endRadio = endView.getWidth();
        int endRadio_H = endView.getHeight();
        int endRadio_left = 10;
        int endRadio_top = 5;

        int[] end_Loc = {endRadio, endRadio_H};

        // The target is the end view's left edge minus half its width, plus 10 dp. For example, x
        // 300, width 80 and 10 dp = 30 px give 300 - 40 + 30 = 290; y works the same with 5 dp.
        int toX = endLoc[0] - end_Loc[0] / 2 + DensityUtils.dp2px(activity, (float) endRadio_left);
        int toY = endLoc[1] - end_Loc[1] / 2 + DensityUtils.dp2px(activity, (float) endRadio_top);

        int fromX = startLoc[0];
        int fromY = startLoc[1];

        Animation translationX = new TranslateAnimation(fromX, toX, fromY, toY);
        translationX.setDuration(1000L);

        // Scales from 2x down to 0.1x about the image centre, so the copy first appears at twice
        // the start view's size.
        Animation scale = new ScaleAnimation(2.0f, 0.1f, 2.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(1000L);

        // true makes both child animations share the set's accelerate-decelerate interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.addAnimation(scale);
        animationSet.addAnimation(translationX);


        animationSet.setAnimationListener(new RemoveViewOnEnd(buyImg, activity));

        buyImg.startAnimation(animationSet);

        // The tag is read by RemoveViewOnEnd, which compares it with the animation that finished.
        buyImg.setTag(animationSet);
    }

    private static Bitmap captureViewBitmap(View view) {
        // Returns null when the view yields no drawing cache, and in that case the ImageView shows
        // no image.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap;
        Bitmap cacheImage = view.getDrawingCache();
        if (cacheImage != null) {
            bitmap = Bitmap.createBitmap(cacheImage);
            view.setDrawingCacheEnabled(false);
        } else {
            bitmap = null;
        }

        return bitmap;
    }
}
