/*
 * One playlist segment: the duration and encrypted flag copied from the parsed entry, plus a group
 * id that ties it to a download. These sit on top of the remote path and name that the parser sets
 * through BaseDownloadable.
 */
package com.mobile.launcher;

import java.util.concurrent.atomic.AtomicBoolean;

public class M3u8Segment extends BaseDownloadable implements Cloneable {

    private long duration;
    private boolean encrypted;
    /**
     * SegmentStore.getSegmentsByGroupId selects segments by exact match on this value.
     */
    private long groupId;

    private AtomicBoolean cancelFlag = new AtomicBoolean(false);

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    // A set cancel flag makes the next equality check fail once.
    @Override
    public boolean equals(Object o) {
        if (cancelFlag.getAndSet(false)) {
            return false;
        }
        return super.equals(o);
    }

}
