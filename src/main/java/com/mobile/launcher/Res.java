package com.mobile.launcher;

/**
 * Resource ids under the names the wallpaper screens read them by.
 */
public final class Res {
    public static final class color {
        public static final int theme_module_main_color = R.color.theme_module_main_color;
    }
    public static final class id {
        public static final int iv_close_try = R.id.iv_close_try;
        public static final int iv_rotate = R.id.iv_rotate;
        public static final int iv_set = R.id.iv_set;
        public static final int iv_wallpaper = R.id.iv_wallpaper;
        public static final int layout_wallpaper_show = R.id.layout_wallpaper_show;
        public static final int msg_ad_common_scene_loaded = R.id.msg_ad_common_scene_loaded;
        public static final int msg_ad_interstitial_closed = R.id.msg_ad_interstitial_closed;
        public static final int msg_close_try_fragment = R.id.msg_close_try_fragment;
        public static final int msg_gift_wallpaper_count_down = R.id.msg_gift_wallpaper_count_down;
        public static final int msg_gift_wallpaper_count_down_update = R.id.msg_gift_wallpaper_count_down_update;
        public static final int msg_refresh_delay_for_no_activity = R.id.msg_refresh_delay_for_no_activity;
        public static final int msg_refresh_delay_for_no_activity_sub = R.id.msg_refresh_delay_for_no_activity_sub;
        public static final int msg_shortcut_touch = R.id.msg_shortcut_touch;
        public static final int msg_sub_success = R.id.msg_sub_success;
        public static final int msg_unlock_pro_wallpaper = R.id.msg_unlock_pro_wallpaper;
        public static final int rv_wallpaper_list = R.id.rv_wallpaper_list;
        public static final int tv_ok = R.id.tv_ok;
    }
    public static final class layout {
        public static final int theme_module_activity_wallpaper_gift_notify = R.layout.theme_module_activity_wallpaper_gift_notify;
        public static final int theme_module_fragment_dialog_try_wallpaper = R.layout.theme_module_fragment_dialog_try_wallpaper;
        public static final int theme_module_fragment_main_wallpaper = R.layout.theme_module_fragment_main_wallpaper;
    }
}
