package com.mobile.launcher;

/**
 * The two answers of a permission rationale dialog.
 */
public interface DialogActions {

    /** Go on to the system settings. */
    void onPositive();

    /** Give up; the request reports denied. */
    void onNegative();
}
