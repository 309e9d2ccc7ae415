package com.mobile.launcher;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Base of the swipe panel's stored items: the kind of item and the label it shows.
 */
public class BaseItem {
    public int type;
    public CharSequence label;

    /**
     * The bitmap as PNG bytes, the form the items table stores icons in.
     */
    public byte[] flattenBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight() * 4);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
