package com.mobile.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Detaches a view from its parent so it can be added elsewhere.
 */
public class ViewParentUtils {

    public static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
