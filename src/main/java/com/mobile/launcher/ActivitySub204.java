package com.mobile.launcher;

/**
 * Adds no members; the charging screen StatusBarActivity under this class name.
 */
public class ActivitySub204 extends StatusBarActivity {
}
