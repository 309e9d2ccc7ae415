package com.mobile.launcher;

/**
 * Tasks that tick on a schedule.
 */
final class ScheduledTasks {
    /** Runs on each tick. */
    interface TickCallback {
        void onTick();
    }

    /** A task's callback and the uptime of its last tick. */
    static class TaskState {
        TickCallback callback;
        long lastTickTime;
    }
}
