package com.mobile.launcher;

/**
 * Whether the screen is on, as the charging receiver last heard it.
 */
public class ScreenStateManager {

    private static final ScreenStateManager instance = new ScreenStateManager();

    private boolean screenOn = true;

    public static ScreenStateManager getInstance() {
        return instance;
    }

    public void onScreenOn() {
        screenOn = true;
    }

    public void onScreenOff() {
        screenOn = false;
    }
}
