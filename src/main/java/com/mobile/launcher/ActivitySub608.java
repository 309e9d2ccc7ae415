package com.mobile.launcher;

/**
 * Adds no members; all behavior comes from CpuCoolerActivity under this class name.
 */
public class ActivitySub608 extends CpuCoolerActivity {
}
