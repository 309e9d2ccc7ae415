package com.mobile.launcher;

/**
 * The battery level in percent, as the last ACTION_BATTERY_CHANGED broadcast gave it.
 */
public class BatteryInfo {

    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
