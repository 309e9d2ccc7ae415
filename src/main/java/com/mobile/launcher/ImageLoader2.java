package com.mobile.launcher;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the image a media wrapper holds under a key, picked by the media names of a string-array
 * resource, into an image view.
 */
public class ImageLoader2 {

    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public void load(Context context, ImageView view, MediaWrapper wrapper, String key, int namesRes,
                     int placeholderRes, int errorRes) {
        String url = StringResourceUtils.getStringArrayValue(context, wrapper, key, namesRes);
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(view);
    }
}
