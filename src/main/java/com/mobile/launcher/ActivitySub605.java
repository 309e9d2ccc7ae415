package com.mobile.launcher;

/**
 * Adds no members; all behavior comes from TransparentBackActivity under this class name.
 */
public class ActivitySub605 extends TransparentBackActivity {
}
