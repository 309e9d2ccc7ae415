/*
 * Dims and shrinks ViewPager pages as they move away from the center position.
 */
package com.mobile.launcher;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0.5f);
            page.setScaleX(0.85f);
            page.setScaleY(0.85f);
        } else {
            if (position <= 0) {
                // Alpha runs from 0.5 at either edge to 1 at the center; position 0.5 gives 0.75.
                page.setAlpha(0.5f * (position + 1) + 0.5f);
            } else {
                page.setAlpha(0.5f * (1 - position) + 0.5f);
            }
            // Scale never drops below 0.85: position 0.1 gives 0.9, and 0.5 gives 0.85, which
            // matches the off-screen values.
            float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }
}
