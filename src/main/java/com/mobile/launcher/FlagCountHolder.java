/*
 * Immutable pair of an enabled flag and a count, both fixed at construction.
 */
package com.mobile.launcher;

/**
 * Flag and count holder.
 */
public class FlagCountHolder {
    private boolean enabled;
    private int count;

    public FlagCountHolder(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }
}
