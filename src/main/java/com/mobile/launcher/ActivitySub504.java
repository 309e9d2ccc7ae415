package com.mobile.launcher;

/**
 * Adds no members; all behavior comes from RingingActivity under this class name.
 */
public class ActivitySub504 extends RingingActivity {
}
