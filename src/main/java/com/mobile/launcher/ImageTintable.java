/*
 * Declares getters and setters for a tint color list and a PorterDuff blend mode that are applied
 * to an image.
 */
package com.mobile.launcher;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public abstract interface ImageTintable {
    ColorStateList getSupportImageTintList();

    PorterDuff.Mode getSupportImageTintMode();

    void setSupportImageTintList(ColorStateList tint);

    void setSupportImageTintMode(PorterDuff.Mode tintMode);
}
