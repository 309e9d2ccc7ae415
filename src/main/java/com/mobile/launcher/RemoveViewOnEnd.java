/*
 * Animation listener that detaches a temporary ImageView from the activity's decor view once the
 * view's current animation ends.
 */
package com.mobile.launcher;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

final class RemoveViewOnEnd implements Animation.AnimationListener {

    final ImageView view;
    final Activity activity;

    RemoveViewOnEnd(ImageView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }



    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        final ImageView imageView = view;
        // The tag check means only the animation most recently attached to this view removes it;
        // if an older animation ends, nothing happens.
        if (imageView != null && imageView.getTag() == animation) {
            final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            // Posting defers the removal until after the animation callback returns, instead of
            // changing the hierarchy inside it.
            rootView.post(() -> removeViewSafely(rootView, imageView));
        }
    }

    private static void removeViewSafely(ViewGroup root, ImageView target) {
        root.removeView(target);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
