package com.mobile.launcher;

import android.widget.PopupWindow;

/**
 * Tells the helper that its popup went away.
 */
class DismissHandler implements PopupWindow.OnDismissListener {
    private final MenuPopupHelper helper;

    DismissHandler(MenuPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        helper.onDismiss();
    }
}
