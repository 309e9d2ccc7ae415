package com.mobile.launcher;

import android.view.View;

/**
 * Takes views to draw over a host and gives them back.
 */
interface ViewListener {
    void attachView(View view);

    void detachView(View view);
}
