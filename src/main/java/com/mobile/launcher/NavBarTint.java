package com.mobile.launcher;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Navigation bar colour, alone or with the status bar's.
 */
public class NavBarTint {

    public static void setColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setNavigationBarColor(color);
    }

    public static void setBarColors(Activity activity, int statusBarColor, int navigationBarColor) {
        StatusBarColorUtil.setColor(activity, statusBarColor);
        setColor(activity, navigationBarColor);
    }
}
