package com.mobile.launcher;

/**
 * The app lock's desktop entry: the lock splash.
 */
public class ActivitySub801 extends LockGuardActivity {
}
