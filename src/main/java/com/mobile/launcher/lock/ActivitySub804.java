package com.mobile.launcher.lock;

import com.mobile.launcher.LockMainActivity;

/**
 * Adds no members; all behavior comes from LockMainActivity under this class name.
 */
public class ActivitySub804 extends LockMainActivity {
}
