package com.mobile.launcher.lock;

import com.mobile.launcher.LockHelpActivity;

/**
 * Adds no members; all behavior comes from LockHelpActivity under this class name.
 */
public class ActivitySub806 extends LockHelpActivity {
}
