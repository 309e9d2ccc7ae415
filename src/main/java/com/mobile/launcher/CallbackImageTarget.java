/*
 * Glide image target that shows the loaded drawable in its ImageView as usual and then reports the
 * outcome to an optional ResultCallback3.
 */
package com.mobile.launcher;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;

final class CallbackImageTarget extends GlideDrawableImageViewTarget {
    final ResultCallback3 callback;
    CallbackImageTarget(ImageView view, ResultCallback3 callback) {
        super(view);
        this.callback = callback;
    }
    @Override
    public void onResourceReady(GlideDrawable drawable,
                                GlideAnimation<? super GlideDrawable> transition) {
        super.onResourceReady(drawable, transition);
        // Success carries an empty string rather than the drawable.
        if (callback != null) callback.onSuccess("");
    }
    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        // Passes the exception's message, or null when Glide supplies no exception.
        if (callback != null) callback.onError(e != null ? e.getMessage() : null);
    }
}
