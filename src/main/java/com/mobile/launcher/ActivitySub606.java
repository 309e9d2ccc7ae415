package com.mobile.launcher;

/**
 * Adds no members; all behavior comes from BatterySaverActivity under this class name.
 */
public class ActivitySub606 extends BatterySaverActivity {
}
