package com.mobile.launcher;

/**
 * Adds no members; all behavior comes from TransparentActivity under this class name.
 */
public class ActivitySub604 extends TransparentActivity {
}
