/*
 * Helpers that load a named Lottie animation from assets, and that swap a view in place or detach
 * it from its parent.
 */
package com.mobile.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

public class ViewUtils {
    public static void loadLottieAnimation(Context context, LottieAnimationView target, String name, boolean playNow) {
        // For a name "x", the JSON is read from "ani/x.json" and its images from "ani/images/x".
        // Loading is asynchronous and LottieLoadedListener applies the result.
        target.setImageAssetsFolder("ani/images/" + name);
        target.setRepeatMode(ValueAnimator.RESTART);
        LottieComposition.Factory.fromAssetFileName(context, "ani/" + name + ".json", new LottieLoadedListener(target, playNow));
    }

    public static boolean replaceView(View oldView, View newView) {
        // Returns false with no change when both arguments are the same view or when oldView has
        // no parent.
        if (oldView.equals(newView)) {
            return false;
        }
        ViewParent parent = oldView.getParent();
        if (parent == null) {
            return false;
        }
        ViewGroup parentView = (ViewGroup) parent;
        ViewGroup.LayoutParams lp = oldView.getLayoutParams();
        // Index and layout params are read before removal so newView takes exactly the old slot.
        // newView must not already have a parent, or addView throws.
        int viewIndex = parentView.indexOfChild(oldView);
        parentView.removeView(oldView);
        parentView.addView(newView, viewIndex, lp);
        return true;
    }

    public static boolean removeFromParent(View oldView) {
        if (oldView == null) {
            return false;
        }
        ViewParent parent = oldView.getParent();
        // Returns true only when the view was attached and has now been removed.
        if (parent == null) {
            return false;
        }
        ViewGroup parentView = (ViewGroup) parent;
        parentView.removeView(oldView);
        return true;
    }

}
