package com.mobile.launcher;

import android.content.Context;

/**
 * Shows the rationale of a permission request and answers through actions.
 */
public interface DialogPresenter<T> {

    void show2(Context context, T data, DialogActions actions);
}
