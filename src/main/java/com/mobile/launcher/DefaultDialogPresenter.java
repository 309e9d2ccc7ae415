package com.mobile.launcher;

import android.content.Context;

/**
 * No rationale: goes straight to the system settings.
 */
public class DefaultDialogPresenter implements DialogPresenter<Void> {

    @Override
    public void show2(Context context, Void data, DialogActions actions) {
        actions.onPositive();
    }
}
