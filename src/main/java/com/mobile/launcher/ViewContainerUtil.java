package com.mobile.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewContainerUtil {
    /**
     * -1 selects the default banner background.
     */
    public static void setContent(ViewGroup container, View content) {
        setContentWithBackground(container, content, -1);
    }

    public static void setContentWithBackground(ViewGroup container, View content, int bgDrawableId) {
        if (container == null || content == null) {
            return;
        }
        // A NativeAdView keeps the container's current background, whatever bgDrawableId is.
        if (!(content instanceof NativeAdView)) {
            if (bgDrawableId == -1) {
                container.setBackgroundResource(AdResources.DrawableIds.ad_module_shape_banner_bg);
            } else {
                container.setBackgroundResource(bgDrawableId);
            }
        }
        try {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            ViewParent adViewParent = content.getParent();
            // The content is detached from its old parent so addView does not throw for an
            // attached child.
            if (adViewParent instanceof ViewGroup) {
                ((ViewGroup) adViewParent).removeView(content);
            }
            container.addView(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
