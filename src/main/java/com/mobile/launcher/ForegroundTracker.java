/*
 * Keeps the shared AppInfoUtils count of resumed activities, adding one on each resume and
 * removing one on each pause.
 */
package com.mobile.launcher;

import android.app.Activity;

final class ForegroundTracker extends ActivityLifecycleAdapter {
    @Override
    public void onActivityResumed(Activity activity) {
        AppInfoUtils.runningActivityCount.incrementAndGet();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppInfoUtils.runningActivityCount.decrementAndGet();
    }
}
