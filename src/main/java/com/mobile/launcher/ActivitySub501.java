package com.mobile.launcher;

/**
 * Adds no members; all behavior comes from CallerActivity under this class name.
 */
public class ActivitySub501 extends CallerActivity {
}
