/*
 * Orders RecyclerWorker.ViewHolderInfo entries through a raw Comparator that casts both arguments,
 * so other types throw ClassCastException.
 */
package com.mobile.launcher;

import java.util.Comparator;

final class HolderComparator implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        return this.compareHolders((RecyclerWorker.ViewHolderInfo) first, (RecyclerWorker.ViewHolderInfo) second);
    }

    public int compareHolders(RecyclerWorker.ViewHolderInfo first, RecyclerWorker.ViewHolderInfo second) {
        // Entries without a RecyclerView go last, immediate ones first,
        // then higher priority first and shorter distance first.
        if ((first.recyclerView == null) != (second.recyclerView == null)) {
            return first.recyclerView != null ? -1 : 1;
        }
        if (first.immediate != second.immediate) {
            return first.immediate ? -1 : 1;
        }
        // Subtracting first from second puts the higher priority earlier: priorities 5 and 2 give
        // 2 - 5 = -3, so the first sorts ahead.
        int priorityDelta = second.priority - first.priority;
        if (priorityDelta != 0) {
            return priorityDelta;
        }
        // Distances 10 and 40 give -30, so the nearer entry comes first; entries equal on every
        // key compare as 0.
        int distanceDelta = first.distance - second.distance;
        if (distanceDelta != 0) {
            return distanceDelta;
        }
        return 0;
    }
}
