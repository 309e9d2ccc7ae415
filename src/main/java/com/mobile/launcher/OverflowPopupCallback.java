package com.mobile.launcher;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Tells the menu's dismiss listener when the popup closes.
 */
class OverflowPopupCallback implements MenuPresenter.Callback {
    private final OverflowMenu overflowMenu;

    OverflowPopupCallback(OverflowMenu overflowMenu) {
        this.overflowMenu = overflowMenu;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (overflowMenu.dismissListener != null) {
            overflowMenu.dismissListener.onDismiss(overflowMenu);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        return false;
    }
}
