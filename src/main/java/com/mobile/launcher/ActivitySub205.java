package com.mobile.launcher;

/**
 * Adds no members; the auto-clean popup CleanActivity under this class name, opened after the
 * charging screen when a secure lock screen is still to be passed.
 */
public class ActivitySub205 extends CleanActivity {
}
