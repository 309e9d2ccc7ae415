/*
 * Gives each row at an ad slot position both columns of the two-column grid, and every other row
 * one column.
 */
package com.mobile.launcher;

import androidx.recyclerview.widget.GridLayoutManager;

class CallerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    // Adapter which has the items
    final CallerListAdapter adapter;

    CallerSpanSizeLookup(CallerListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        // Mirrors the position check in getItemViewType.
        for (int i = 0; i < this.adapter.adSlots.size(); i++) {
            if (position == this.adapter.getAdSlotPosition(i)) {
                return 2;
            }
        }
        return 1;
    }
}
