package com.mobile.launcher;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up of the charging screen.
 */
public class WindowUtil {

    /**
     * Shows the window full screen over the lock screen; turnScreenOn also wakes the screen (not
     * wanted when the screen has just gone off).
     */
    public static void setWindowLayout(Activity activity, boolean turnScreenOn) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (turnScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }
}
