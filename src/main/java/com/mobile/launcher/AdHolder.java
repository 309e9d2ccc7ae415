package com.mobile.launcher;

import android.view.View;

/**
 * Keeps a loaded ad view for a list to show; AdItemBinder places it in its row.
 */
public class AdHolder {

    private final View view;

    public AdHolder(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
