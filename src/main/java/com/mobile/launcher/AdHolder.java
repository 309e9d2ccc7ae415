package com.mobile.launcher;

import android.view.View;

/**
 * Keeps a loaded ad view for a list to show. (Browser-side minimum; the ad core gives the class.)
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
