package com.mobile.launcher;

/**
 * Resource ids of the swipe panel under the names the code reads them by.
 */
public final class SwipeR {

    public static final class layout {
        public static final int swipe_layout_child = R.layout.swipe_layout_child;
    }
}
