package com.mobile.launcher;

/**
 * Resource ids under the names the menu code reads them by.
 */
public final class MenuResources {
    public static final class attr {
        public static final int popupMenuStyle = R.attr.popupMenuStyle;
    }
}
