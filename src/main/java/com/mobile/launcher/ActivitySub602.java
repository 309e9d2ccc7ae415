package com.mobile.launcher;

/**
 * Adds no members; all behavior comes from MemoryBoosterStatusActivity under this class name.
 */
public class ActivitySub602 extends MemoryBoosterStatusActivity {
}
