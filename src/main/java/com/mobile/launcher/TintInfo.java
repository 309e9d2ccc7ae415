package com.mobile.launcher;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;

    /**
     * Clears both the values and their flags, so a reused instance reports no tint at all.
     */
    void reset() {
        this.tintList = null;
        this.hasTintMode = false;
        this.tintMode = null;
        this.hasTintList = false;
    }
}
