/*
 * Returns a span size of 2 for any position where the adapter places an ad row (4 or 9 while ads
 * exist) and 1 for every wallpaper card.
 */
package com.mobile.launcher;

import androidx.recyclerview.widget.GridLayoutManager;

class AdSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final WallpaperAdapter adapter;
    AdSpanSizeLookup(final WallpaperAdapter adapter){
        super();
        this.adapter = adapter;
    }
    @Override
    public int getSpanSize(int position) {
        for (int i = 0; i < adapter.adScenes.size(); i++) {
            if (position == adapter.getAdPosition(i)) {
                return 2;
            }
        }
        return 1;
    }
}
