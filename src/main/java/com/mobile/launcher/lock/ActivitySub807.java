package com.mobile.launcher.lock;

import com.mobile.launcher.LockSetupActivity;

/**
 * Adds no members; all behavior comes from LockSetupActivity under this class name.
 */
public class ActivitySub807 extends LockSetupActivity {
}
