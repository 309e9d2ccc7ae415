package com.mobile.launcher;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Animation property reading and writing a View's alpha through ViewCompat. The animated
 * object must be a View, or the cast throws.
 */
final class ViewAlphaProperty
        extends PhysicsAnimation.ViewProperty {
    ViewAlphaProperty(String name) {
        super(name);
    }

    @Override
    public float getValue(Object object) {
        return this.getViewAlpha((View) object);
    }

    @Override
    public void setValue(Object object, float f) {
        this.setViewAlpha((View) object, f);
    }

    public void setViewAlpha(View view, float f) {
        ViewCompat.setAlpha(view, f);
    }

    public float getViewAlpha(View view) {
        return ViewCompat.getAlpha(view);
    }
}
