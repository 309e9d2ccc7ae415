package com.mobile.launcher;

/**
 * Resource ids under the names the code reads them by.
 */
public final class AppResources2 {
    public static final class anim {
        public static final int clean_module_popup_window_enter = R.anim.clean_module_popup_window_enter;
        public static final int clean_module_popup_window_exit = R.anim.clean_module_popup_window_exit;
        public static final int clean_module_layout_from_bottom = R.anim.clean_module_layout_from_bottom;
    }

    public static final class color {
        public static final int clean_module_booster_status_color = R.color.clean_module_booster_status_color;
        public static final int clean_module_junk_status_color = R.color.clean_module_junk_status_color;
        public static final int trans = R.color.trans;
        public static final int clean_module_dot_1 = R.color.clean_module_dot_1;
        public static final int clean_module_dot_2 = R.color.clean_module_dot_2;
        public static final int clean_module_dot_3 = R.color.clean_module_dot_3;
        public static final int clean_module_dot_4 = R.color.clean_module_dot_4;
        public static final int clean_module_dot_5 = R.color.clean_module_dot_5;
        public static final int white = android.R.color.white;
        public static final int clean_module_cool_status_color = R.color.clean_module_cool_status_color;
        public static final int clean_module_battery_status_color = R.color.clean_module_battery_status_color;
        public static final int clean_module_main_bg = R.color.clean_module_main_bg;
        public static final int text_black = R.color.text_black;
        public static final int text_gray = R.color.text_gray;
    }

    public static final class drawable {
        public static final int base_module_icon_arrow_left = R.drawable.base_module_icon_arrow_left;
        public static final int theme_module_bg_current_wp = R.drawable.theme_module_bg_current_wp;
        public static final int theme_module_shape_rate_accept = R.drawable.theme_module_shape_rate_accept;
    }

    public static final class id {
        public static final int iv_all_select = R.id.iv_all_select;
        public static final int tv_group_title = R.id.tv_group_title;
        public static final int tv_list_num = R.id.tv_list_num;
        public static final int layout_root = R.id.layout_root;
        public static final int msg_clean_module_cpu_adapter_options = R.id.msg_clean_module_cpu_adapter_options;
        public static final int iv_select = R.id.iv_select;
        public static final int tv_name = R.id.tv_name;
        public static final int iv_icon = R.id.iv_icon;
        public static final int rl_child_item = R.id.rl_child_item;
        public static final int msg_clean_module_battery_adapter_options = R.id.msg_clean_module_battery_adapter_options;
        public static final int title_bar = R.id.title_bar;
        public static final int tv_cooler_rotia = R.id.tv_cooler_rotia;
        public static final int m_recyc_view = R.id.m_recyc_view;
        public static final int battery_save_scanned_button = R.id.battery_save_scanned_button;
        public static final int lottie_animation_view = R.id.lottie_animation_view;
        public static final int battery_save_scanning_desc = R.id.battery_save_scanning_desc;
        public static final int ll_battery_top = R.id.ll_battery_top;
        public static final int sticky_header_layout = R.id.sticky_header_layout;
        public static final int battery_save_scanned_desc = R.id.battery_save_scanned_desc;
        public static final int tv_app_unit = R.id.tv_app_unit;
        public static final int msg_ad_common_scene_loaded = R.id.msg_ad_common_scene_loaded;
        public static final int msg_mob_message_end = R.id.msg_mob_message_end;
        public static final int ll_battery_over_top = R.id.ll_battery_over_top;
        public static final int tv_battery_over_title = R.id.tv_battery_over_title;
        public static final int tv_battery_over_desc = R.id.tv_battery_over_desc;
        public static final int advert_container = R.id.advert_container;
        public static final int scrollView = R.id.scrollView;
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
        public static final int msg_ad_preview_wallpaper_close = R.id.msg_ad_preview_wallpaper_close;
        public static final int msg_ad_unlock_common_loaded = R.id.msg_ad_unlock_common_loaded;
        public static final int msg_ad_unlock_common_reward = R.id.msg_ad_unlock_common_reward;
        public static final int msg_ad_wait_for_reward_video_load = R.id.msg_ad_wait_for_reward_video_load;
        public static final int msg_app_pre_view_hide_delay_after_surface = R.id.msg_app_pre_view_hide_delay_after_surface;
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
        public static final int msg_ad_interstitial_closed = R.id.msg_ad_interstitial_closed;
        public static final int msg_ad_interstitial_failed = R.id.msg_ad_interstitial_failed;
        public static final int msg_ad_interstitial_loaded = R.id.msg_ad_interstitial_loaded;
        public static final int msg_ad_sdk_init_finish = R.id.msg_ad_sdk_init_finish;
        public static final int msg_wallpaper_splash_ad_delay = R.id.msg_wallpaper_splash_ad_delay;
    }

    public static final class layout {
        public static final int theme_module_activity_preview_theme = R.layout.theme_module_activity_preview_theme;
        public static final int theme_module_activity_wallpaper_splash = R.layout.theme_module_activity_wallpaper_splash;
        public static final int theme_module_activity_theme_splash = R.layout.theme_module_activity_theme_splash;
        public static final int clean_module_list_group = R.layout.clean_module_list_group;
        public static final int clean_module_list_item_foot = R.layout.clean_module_list_item_foot;
        public static final int clean_module_list_item = R.layout.clean_module_list_item;
        public static final int clean_module_activity_battery_save = R.layout.clean_module_activity_battery_save;
        public static final int clean_module_activity_battery_save_over = R.layout.clean_module_activity_battery_save_over;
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
        public static final int clean_module_battery_optimization = R.string.clean_module_battery_optimization;
        public static final int clean_module_battery_scanned_desc = R.string.clean_module_battery_scanned_desc;
        public static final int clean_module_battery_scanning_desc = R.string.clean_module_battery_scanning_desc;
        public static final int clean_module_battery_scanned_button = R.string.clean_module_battery_scanned_button;
        public static final int clean_module_unit_app = R.string.clean_module_unit_app;
        public static final int clean_module_battery_heating_apps = R.string.clean_module_battery_heating_apps;
        public static final int clean_module_battery_over_title = R.string.clean_module_battery_over_title;
        public static final int clean_module_battery_over_desc = R.string.clean_module_battery_over_desc;
    }
}
