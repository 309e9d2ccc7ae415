/*
 * Adapts the app's MenuSubMenu to the platform SubMenu interface. Each header and icon call is
 * forwarded to the wrapped object, and the wrapper itself is returned. getItem passes the
 * submenu's item through the base class's wrapMenuItem before handing it out.
 */
package com.mobile.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

class MenuSubMenuWrapper extends MenuWrapperBase implements SubMenu {
    MenuSubMenuWrapper(Context context, MenuSubMenu subMenu) {
        super(context, subMenu);
    }

    /**
     * Casts back the object given to the base constructor. The constructor accepts only a
     * MenuSubMenu, which is what lets this cast hold.
     */
    public MenuSubMenu getSubMenu() {
        return (MenuSubMenu)this.wrappedObject;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        this.getSubMenu().setHeaderTitle(titleRes);
        // Returning this rather than the inner call's result keeps chained calls on the SubMenu
        // interface.
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        this.getSubMenu().setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        this.getSubMenu().setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        this.getSubMenu().setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        this.getSubMenu().setHeaderView(view);
        return this;
    }

    @Override
    public void clearHeader() {
        this.getSubMenu().clearHeader();
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        this.getSubMenu().setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        this.getSubMenu().setIcon(icon);
        return this;
    }

    @Override
    public MenuItem getItem() {
        // Callers receive whatever wrapMenuItem makes of the inner item, not the inner item
        // itself.
        return this.wrapMenuItem(this.getSubMenu().getItem());
    }
}
