/*
 * Supplies a grid's per-item span width by asking the multi-type adapter for each position,
 * passing the grid's total span count.
 */
package com.mobile.launcher;

import androidx.recyclerview.widget.GridLayoutManager;

public class SpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {
    private MultiTypeAdapter siteAdapter;
    private int spanCount;

    public SpanSizeLookup2(int spanCount, MultiTypeAdapter adapter) {
        this.siteAdapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return siteAdapter.getSpanSize(position, spanCount);
    }
}
