package com.mobile.launcher;

/**
 * The caller module's resource ids under the names its screens read them by.
 */
public final class AppConstants {
    public static final class LayoutIds {
        public static final int caller_module_activity_caller_main = R.layout.caller_module_activity_caller_main;
        public static final int caller_module_activity_ringing = R.layout.caller_module_activity_ringing;
        public static final int caller_module_caller_item_ad_1 = R.layout.caller_module_caller_item_ad_1;
        public static final int caller_module_caller_item_ad_2 = R.layout.caller_module_caller_item_ad_2;
        public static final int caller_module_fragment_dialog_try_wallpaper = R.layout.caller_module_fragment_dialog_try_wallpaper;
        public static final int caller_module_item_caller = R.layout.caller_module_item_caller;
        public static final int caller_module_view_ringing = R.layout.caller_module_view_ringing;
        public static final int caller_module_wm_ringing = R.layout.caller_module_wm_ringing;
    }

    public static final class DrawableIds {
        public static final int base_module_selector_menu = R.drawable.base_module_selector_menu;
        public static final int caller_module_bg_caller_theme_place_holder = R.drawable.caller_module_bg_caller_theme_place_holder;
        public static final int caller_module_bg_splash_app = R.drawable.caller_module_bg_splash_app;
        public static final int caller_module_caller_shape_title_bg = R.drawable.caller_module_caller_shape_title_bg;
        public static final int caller_module_ic_default_avatar = R.drawable.caller_module_ic_default_avatar;
    }

    public static final class StringIds {
        public static final int base_module_about = R.string.base_module_about;
        public static final int base_module_feed_back = R.string.base_module_feed_back;
        public static final int caller_app_name = R.string.caller_app_name;
        public static final int caller_module_default_name = R.string.caller_module_default_name;
    }

    public static final class MessageCodes {
        public static final int answer = R.id.answer;
        public static final int container = R.id.container;
        public static final int drawer_layout = R.id.drawer_layout;
        public static final int iv_call_pic = R.id.iv_call_pic;
        public static final int iv_call_pic_bg = R.id.iv_call_pic_bg;
        public static final int iv_close_try = R.id.iv_close_try;
        public static final int iv_current = R.id.iv_current;
        public static final int iv_download = R.id.iv_download;
        public static final int iv_lock = R.id.iv_lock;
        public static final int iv_phone_avatar = R.id.iv_phone_avatar;
        public static final int iv_subscription = R.id.iv_subscription;
        public static final int iv_vip_angle = R.id.iv_vip_angle;
        public static final int layout_ad_container_1 = R.id.layout_ad_container_1;
        public static final int layout_ad_container_2 = R.id.layout_ad_container_2;
        public static final int layout_exo = R.id.layout_exo;
        public static final int msg_ad_common_scene_loaded = R.id.msg_ad_common_scene_loaded;
        public static final int msg_ad_interstitial_closed = R.id.msg_ad_interstitial_closed;
        public static final int msg_apply_caller = R.id.msg_apply_caller;
        public static final int msg_base_notification_service_on_create = R.id.msg_base_notification_service_on_create;
        public static final int msg_call_state_end_call = R.id.msg_call_state_end_call;
        public static final int msg_call_state_idle = R.id.msg_call_state_idle;
        public static final int msg_call_state_incoming_off_hook = R.id.msg_call_state_incoming_off_hook;
        public static final int msg_call_state_incoming_reject = R.id.msg_call_state_incoming_reject;
        public static final int msg_call_state_new_call_out = R.id.msg_call_state_new_call_out;
        public static final int msg_call_state_off_hook = R.id.msg_call_state_off_hook;
        public static final int msg_call_state_ringing = R.id.msg_call_state_ringing;
        public static final int msg_caller_simple_status_download_complete = R.id.msg_caller_simple_status_download_complete;
        public static final int msg_check_caller_download_speed = R.id.msg_check_caller_download_speed;
        public static final int msg_check_caller_listener = R.id.msg_check_caller_listener;
        public static final int msg_mob_message_end = R.id.msg_mob_message_end;
        public static final int msg_shortcut_touch = R.id.msg_shortcut_touch;
        public static final int msg_sub_success = R.id.msg_sub_success;
        public static final int msg_unlock_pro_caller = R.id.msg_unlock_pro_caller;
        public static final int nav_view = R.id.nav_view;
        public static final int nav_vip_shimmer = R.id.nav_vip_shimmer;
        public static final int refuse = R.id.refuse;
        public static final int root = R.id.root;
        public static final int rv_show = R.id.rv_show;
        public static final int switch_power = R.id.switch_power;
        public static final int tv_about = R.id.tv_about;
        public static final int tv_about_layout = R.id.tv_about_layout;
        public static final int tv_feed_back = R.id.tv_feed_back;
        public static final int tv_feed_back_layout = R.id.tv_feed_back_layout;
        public static final int tv_phone_name = R.id.tv_phone_name;
        public static final int tv_phone_number = R.id.tv_phone_number;
        public static final int tv_pro_enter = R.id.tv_pro_enter;
        public static final int tv_ok = R.id.tv_ok;
        public static final int tv_title = R.id.tv_title;
        public static final int vip_icon_shimmer = R.id.vip_icon_shimmer;
    }
}
