package com.mobile.launcher;

/**
 * Resource ids under the names the code reads them by.
 */
public final class ResourceIds3 {
    public static final class drawable {
        public static final int mui__loading_view_circle = R.drawable.mui__loading_view_circle;
    }

    public static final class string {
        public static final int mui__loading = R.string.mui__loading;
    }

    public static final class color {
        public static final int mui__circle_loading_text_color = R.color.mui__circle_loading_text_color;
    }

    public static final class anim {
        public static final int mui_circle_loading_view_anim = R.anim.mui_circle_loading_view_anim;
    }
}
