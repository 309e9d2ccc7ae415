/*
 * Download loader for m3u8 segments that lists them by group and files batches into per-state
 * buckets. Both methods take the inherited read/write lock, so a group query never sees a batch
 * that is only half indexed.
 */
package com.mobile.launcher;

import java.util.ArrayList;
import java.util.List;

public class SegmentStore extends BaseDownloadLoader<M3u8Segment> {


    public SegmentStore(ModularApplication application, DownloadableCallback callback) {
        super(application, callback);
    }

    public List<M3u8Segment> getSegmentsByGroupId(long groupId) {
        lock.readLock().lock();
        try {
            List<M3u8Segment> segments = new ArrayList<>();
            // Filters the whole item list; an unknown group id gives an empty list, not null.
            List<M3u8Segment> downloadedSegments = getItems();

            for (M3u8Segment segment : downloadedSegments) {
                if (segment.getGroupId() == groupId) {
                    segments.add(segment);
                }
            }

            return segments;
        } finally {
            lock.readLock().unlock();
        }
    }

    public void indexByState(List<M3u8Segment> segments) {
        lock.writeLock().lock();
        try {
            // states 4 and 5 keep their own bucket, every other state goes to bucket 6
            for (M3u8Segment segment : segments) {
                switch (segment.getState()) {
                    case 4:
                        itemsByState.get(4).put(segment.getId(), segment);
                        break;
                    case 5:
                        itemsByState.get(5).put(segment.getId(), segment);
                        break;
                    default:
                        itemsByState.get(6).put(segment.getId(), segment);
                        break;
                }
                // Each segment is placed in its bucket first and then registered as an item, all
                // inside the one write lock. For example, a segment in state 2 lands in bucket 6
                // and is then added.
                addItem(segment);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

}
