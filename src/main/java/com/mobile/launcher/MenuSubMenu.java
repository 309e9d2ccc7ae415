package com.mobile.launcher;

import android.view.SubMenu;

/**
 * Combines the platform SubMenu with MenuCompat and declares nothing itself.
 */
public interface MenuSubMenu extends SubMenu, MenuCompat {
}
