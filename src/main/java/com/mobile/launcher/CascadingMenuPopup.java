package com.mobile.launcher;

import android.content.Context;
import android.view.View;

/**
 * The popup used on large screens; the menu comes through setMenu.
 */
class CascadingMenuPopup extends ListMenuPopup {

    CascadingMenuPopup(Context context, View anchorView, int popupStyleAttr, int popupStyleRes, boolean overflowOnly) {
        super(context, null, anchorView, popupStyleAttr, popupStyleRes, overflowOnly);
    }
}
