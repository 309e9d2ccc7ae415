package com.mobile.launcher;

/**
 * Adds no members; all behavior comes from CpuCoolerStatusActivity under this class name.
 */
public class ActivitySub603 extends CpuCoolerStatusActivity {
}
