package com.mobile.launcher;

import android.view.View;

/**
 * Animation property reading and writing a View's alpha through ViewLayoutUtil. The animated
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
        ViewLayoutUtil.setAlpha(view, f);
    }

    public float getViewAlpha(View view) {
        return ViewLayoutUtil.getAlpha(view);
    }
}
