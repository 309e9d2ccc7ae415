package com.mobile.launcher;

import androidx.core.internal.view.SupportMenu;
import android.view.SubMenu;

/**
 * Combines the platform SubMenu with SupportMenu and declares nothing itself.
 */
public interface MenuSubMenu extends SubMenu, SupportMenu {
}
