package com.mobile.launcher;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Passes a picked item to the menu's item click listener.
 */
class OverflowMenuCallback implements MenuBuilder.Callback {
    private final OverflowMenu overflowMenu;

    OverflowMenuCallback(OverflowMenu overflowMenu) {
        this.overflowMenu = overflowMenu;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return overflowMenu.itemClickListener != null && overflowMenu.itemClickListener.onMenuItemClick(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}
