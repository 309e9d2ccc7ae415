package com.mobile.launcher;

/**
 * Adds no members; all behavior comes from BatteryStatusActivity under this class name.
 */
public class ActivitySub601 extends BatteryStatusActivity {
}
