/*
 * Runnable that stamps a task state with the current uptime, then fires its tick callback.
 */
package com.mobile.launcher;

import android.os.SystemClock;

class UptimeTickRunnable implements Runnable {
        final ScheduledTasks.TaskState target;

        UptimeTickRunnable(ScheduledTasks.TaskState mTarget) {
            target = mTarget;
        }

        public void run() {
            // Set first so that the callback sees this tick's time.
            target.lastTickTime = SystemClock.uptimeMillis();
            target.callback.onTick();
        }
    }
