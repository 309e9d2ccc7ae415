package com.mobile.launcher;

import android.graphics.Rect;

/**
 * An item placed by a rect.
 */
class Item {
    final Rect rect = new Rect();

    void setRect(Rect rect) {
        this.rect.set(rect);
    }
}
