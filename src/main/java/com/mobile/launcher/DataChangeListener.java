/*
 * Receives notices that count items starting at position start were inserted, removed or changed,
 * optionally with an extra payload.
 */
package com.mobile.launcher;

public interface DataChangeListener {
    void onItemRangeInserted(int start, int count);
    void onItemRangeRemoved(int start, int count);
    void onItemRangeChanged(int start, int count);
    void onItemRangeChanged(int start, int count, Object extra);
}
