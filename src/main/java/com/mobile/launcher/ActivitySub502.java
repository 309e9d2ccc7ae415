package com.mobile.launcher;

/**
 * Adds no members; all behavior comes from CallerFragment under this class name.
 */
public class ActivitySub502 extends CallerFragment {
}
