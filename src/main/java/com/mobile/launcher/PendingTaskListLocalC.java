/*
 * Holds one PendingTask list per thread, lazily created as a new empty ArrayList through
 * createList.
 */
package com.mobile.launcher;

import java.util.ArrayList;

final class PendingTaskListLocalC extends ThreadLocal<ArrayList<PendingTask>> {
    @Override
    protected ArrayList<PendingTask> initialValue() {
        return createList();
    }

    protected ArrayList<PendingTask> createList() {
        return new ArrayList<>();
    }
}
