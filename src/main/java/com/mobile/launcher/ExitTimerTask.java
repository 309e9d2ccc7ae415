/*
 * Timer task that resets the activity's isExit flag when the double-press window ends.
 */
package com.mobile.launcher;

import java.util.TimerTask;

class ExitTimerTask extends TimerTask {
    final BaseActivity4 activity;

    ExitTimerTask(BaseActivity4 host) {
        activity = host;
    }

    @Override
    public void run() {
        activity.isExit = false;
    }
}
