package com.mobile.launcher;

/**
 * Adds no members; all behavior comes from MemoryBoosterActivity under this class name.
 */
public class ActivitySub607 extends MemoryBoosterActivity {
}
