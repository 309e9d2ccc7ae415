package com.mobile.launcher;

/**
 * An animation waiting in one of the per-thread lists (PendingTaskListLocalA..E). No member of it
 * is called.
 */
interface PendingTask {
}
