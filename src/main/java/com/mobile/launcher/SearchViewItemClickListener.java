/*
 * Forwards item clicks from an adapter view to a SearchView, passing on only the clicked position.
 */
package com.mobile.launcher;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public class SearchViewItemClickListener implements AdapterView.OnItemClickListener {
    final SearchView searchView;

    public SearchViewItemClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The clicked row view and id are ignored; the second and third arguments are always 0 and
        // null.
        this.searchView.a(position, 0, null);
    }
}
