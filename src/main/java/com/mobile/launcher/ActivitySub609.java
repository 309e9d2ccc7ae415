package com.mobile.launcher;

/**
 * Adds no members; the junk cleaner JunkCleanActivity under this class name.
 */
public class ActivitySub609 extends JunkCleanActivity {
}
