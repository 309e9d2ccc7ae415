package com.mobile.launcher;

/**
 * Adds no members; all behavior comes from CallerSplashActivity under this class name.
 */
public class ActivitySub503 extends CallerSplashActivity {
}
