package com.mobile.launcher;

/**
 * Resource ids under the names the code reads them by.
 */
public final class AppResources2 {
    public static final class id {
        public static final int msg_clean_module_func_interval = R.id.msg_clean_module_func_interval;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_preview = R.id.iv_preview;
        public static final int layout_ad_container = R.id.layout_ad_container;
        public static final int layout_lock = R.id.layout_lock;
        public static final int layout_setting_wp = R.id.layout_setting_wp;
        public static final int layout_sub = R.id.layout_sub;
        public static final int layout_wallpaper = R.id.layout_wallpaper;
        public static final int lv_ok = R.id.lv_ok;
        public static final int msg_ad_common_scene_click = R.id.msg_ad_common_scene_click;
        public static final int msg_ad_common_scene_loaded = R.id.msg_ad_common_scene_loaded;
        public static final int msg_ad_preview_wallpaper_close = R.id.msg_ad_preview_wallpaper_close;
        public static final int msg_ad_unlock_common_loaded = R.id.msg_ad_unlock_common_loaded;
        public static final int msg_ad_unlock_common_reward = R.id.msg_ad_unlock_common_reward;
        public static final int msg_ad_wait_for_reward_video_load = R.id.msg_ad_wait_for_reward_video_load;
        public static final int msg_app_pre_view_hide_delay_after_surface = R.id.msg_app_pre_view_hide_delay_after_surface;
        public static final int msg_mob_message_end = R.id.msg_mob_message_end;
        public static final int msg_request_permission_tip_delay = R.id.msg_request_permission_tip_delay;
        public static final int msg_setting_wallpaper_delay_for_ad = R.id.msg_setting_wallpaper_delay_for_ad;
        public static final int msg_simple_status_download_complete = R.id.msg_simple_status_download_complete;
        public static final int msg_simple_status_download_fail = R.id.msg_simple_status_download_fail;
        public static final int msg_simple_status_download_pause = R.id.msg_simple_status_download_pause;
        public static final int msg_simple_status_download_start = R.id.msg_simple_status_download_start;
        public static final int msg_unlock_pro_wallpaper = R.id.msg_unlock_pro_wallpaper;
        public static final int msg_wallpaper_change = R.id.msg_wallpaper_change;
        public static final int msg_wallpaper_resource_ready = R.id.msg_wallpaper_resource_ready;
        public static final int pb_loading_ad_video = R.id.pb_loading_ad_video;
        public static final int pb_number = R.id.pb_number;
        public static final int tv_apply = R.id.tv_apply;
        public static final int tv_lock_tip = R.id.tv_lock_tip;
        public static final int tv_setting_title = R.id.tv_setting_title;
        public static final int tv_unlock = R.id.tv_unlock;
    }
    public static final class color {
        public static final int text_black = R.color.text_black;
        public static final int text_gray = R.color.text_gray;
        public static final int white = R.color.white;
    }
    public static final class drawable {
        public static final int theme_module_bg_current_wp = R.drawable.theme_module_bg_current_wp;
        public static final int theme_module_shape_rate_accept = R.drawable.theme_module_shape_rate_accept;
    }
    public static final class layout {
        public static final int theme_module_activity_preview_theme = R.layout.theme_module_activity_preview_theme;
        public static final int theme_module_activity_wallpaper_splash = R.layout.theme_module_activity_wallpaper_splash;
    }
    public static final class messages {
        public static final int msg_ad_interstitial_closed = R.id.msg_ad_interstitial_closed;
        public static final int msg_ad_interstitial_failed = R.id.msg_ad_interstitial_failed;
        public static final int msg_ad_interstitial_loaded = R.id.msg_ad_interstitial_loaded;
        public static final int msg_ad_sdk_init_finish = R.id.msg_ad_sdk_init_finish;
        public static final int msg_mob_message_end = R.id.msg_mob_message_end;
        public static final int msg_wallpaper_splash_ad_delay = R.id.msg_wallpaper_splash_ad_delay;
    }
    public static final class string {
        public static final int theme_module_apply = R.string.theme_module_apply;
        public static final int theme_module_current_theme = R.string.theme_module_current_theme;
        public static final int theme_module_load_ad_video_overtime = R.string.theme_module_load_ad_video_overtime;
        public static final int theme_module_watch_video_to_unlock_theme = R.string.theme_module_watch_video_to_unlock_theme;
        public static final int theme_module_watch_video_to_unlock_theme_org = R.string.theme_module_watch_video_to_unlock_theme_org;
    }
}
