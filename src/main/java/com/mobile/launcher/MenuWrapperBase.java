package com.mobile.launcher;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;

/**
 * A platform Menu over a support menu, keeping the wrapped menu and wrapping its items.
 */
class MenuWrapperBase extends MenuWrapperICS {
    final Context context;
    final Object wrappedObject;

    MenuWrapperBase(Context context, SupportMenu menu) {
        super(context, menu);
        this.context = context;
        this.wrappedObject = menu;
    }

    MenuItem wrapMenuItem(MenuItem item) {
        return new MenuItemWrapperICS(context, (SupportMenuItem) item);
    }
}
