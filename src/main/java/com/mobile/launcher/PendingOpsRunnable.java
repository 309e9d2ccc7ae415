/*
 * Runnable that applies each queued move to the recorder in list order. It then empties the list
 * and removes it from the recorder's pending lists.
 */
package com.mobile.launcher;

import java.util.ArrayList;
import java.util.Iterator;

class PendingOpsRunnable implements Runnable {
    final EventRecorder recorder;

    final ArrayList ops;

    PendingOpsRunnable(EventRecorder eventMessager, ArrayList list) {
        this.recorder = eventMessager;
        this.ops = list;
    }

    @Override
    public void run() {
        Iterator operationItor = this.ops.iterator();
        // The loop ends only when the iterator is exhausted. The list is raw, so an element that
        // is not a PendingOp throws ClassCastException before the list is cleared.
        do {
            if (!operationItor.hasNext()) {
                this.ops.clear();
                this.recorder.pendingOpLists.remove(this.ops);
                return;
            }

            EventRecorder.PendingOp operation = (EventRecorder.PendingOp) operationItor.next();
            this.recorder.applyOp(operation.target, operation.fromX, operation.fromY, operation.toX, operation.toY);
        } while (true);
    }
}
