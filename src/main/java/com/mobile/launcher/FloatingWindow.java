/*
 * Places views over the current activity's window through that activity's WindowManager, which is
 * obtained from SwipeManager at construction. Each add, check and remove first requires that
 * manager to exist, and addView also asks DeviceStateUtil whether overlays should be hidden.
 */
package com.mobile.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

/**
 * Adds views as full-size overlays to the window of the current activity.
 */
public class FloatingWindow {

    private Context context;
    /**
     * One shared set of parameters is used for every view this instance adds.
     */
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    public FloatingWindow(int x, int y, Context context) {
        this.context = context;
        layoutParams = new WindowManager.LayoutParams();
        // Read once here, so if no activity is set at this point, this instance stays unavailable
        // even after one appears.
        Activity activity = SwipeManager.getInstance().getActivity();
        if (activity != null) {
            windowManager = activity.getWindowManager();
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_TOUCH_MODAL passes touches outside the view's bounds to the windows behind it.
        layoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
                | LayoutParams.FLAG_FULLSCREEN;
        // With START and TOP gravity, x and y act as offsets from the top-left corner.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = x;
        layoutParams.y = y;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
    }

    public boolean isAvailable() {
        if (windowManager != null) {
            return true;
        } else {
            return false;
        }
    }

    public boolean addView(View view) {
        boolean result = false;
        try {
            // Adds only when a window manager exists, the overlay may show, and the view has no
            // parent, so a view is never added twice. Failures are logged and reported as false.
            if (isAvailable() && !DeviceStateUtil.shouldHideOverlay(context) && view.getParent() == null) {
                windowManager.addView(view, layoutParams);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isViewAttached(View view) {
        if (isAvailable()) {
            // Any parent counts, not only this window manager.
            if (view.getParent() != null) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void removeView(View view) {
        if (isAvailable()) {
            if (view.getParent() != null) {
                windowManager.removeView(view);
            }
        }
    }
}
