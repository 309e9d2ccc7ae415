/*
 * Keeps a separate PendingTask list per thread, created empty through createList when a thread
 * first reads it.
 */
package com.mobile.launcher;

import java.util.ArrayList;

final class PendingTaskListLocalB extends ThreadLocal<ArrayList<PendingTask>> {
    @Override
    protected ArrayList<PendingTask> initialValue() {
        return createList();
    }

    protected ArrayList<PendingTask> createList() {
        return new ArrayList<>();
    }
}
