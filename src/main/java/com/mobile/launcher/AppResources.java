package com.mobile.launcher;

/**
 * Resource ids under the names the code reads them by.
 */
public final class AppResources {
    public static final class IdRes {
        public static final int msg_browser_flush = R.id.msg_browser_flush;
        public static final int msg_browser_compare = R.id.msg_browser_compare;
        public static final int msg_mob_message_end = R.id.msg_mob_message_end;
        public static final int retry = R.id.retry;
        public static final int ad_container = R.id.ad_container;
        public static final int tv_download_speed = R.id.tv_download_speed;
        public static final int tv_download_progressbar = R.id.tv_download_progressbar;
        public static final int text_list_progressbar = R.id.text_list_progressbar;
        public static final int tv_download_status = R.id.tv_download_status;
        public static final int msg_action_m3u8_download_file_attributes_error = R.id.msg_action_m3u8_download_file_attributes_error;
        public static final int msg_action_m3u8_download_later = R.id.msg_action_m3u8_download_later;
        public static final int msg_action_m3u8_download_service_over = R.id.msg_action_m3u8_download_service_over;
        public static final int msg_action_video_download_delete = R.id.msg_action_video_download_delete;
        public static final int msg_action_video_download_file_attributes_error = R.id.msg_action_video_download_file_attributes_error;
        public static final int msg_action_video_download_service_over = R.id.msg_action_video_download_service_over;
        public static final int msg_m3u8_download_status_download_complete = R.id.msg_m3u8_download_status_download_complete;
        public static final int msg_m3u8_download_status_download_fail = R.id.msg_m3u8_download_status_download_fail;
        public static final int msg_video_download_status_cancel = R.id.msg_video_download_status_cancel;
        public static final int msg_video_download_status_complete = R.id.msg_video_download_status_complete;
        public static final int msg_video_download_status_fail = R.id.msg_video_download_status_fail;
        public static final int msg_video_download_status_later = R.id.msg_video_download_status_later;
        public static final int msg_video_download_status_need_sdcard = R.id.msg_video_download_status_need_sdcard;
        public static final int msg_video_download_status_pause = R.id.msg_video_download_status_pause;
        public static final int msg_video_download_status_retry = R.id.msg_video_download_status_retry;
        public static final int msg_video_download_status_start = R.id.msg_video_download_status_start;
        public static final int arrow = R.id.arrow;
        public static final int browser_layout = R.id.browser_layout;
        public static final int btn_floating_indicate = R.id.btn_floating_indicate;
        public static final int cdv_icon = R.id.cdv_icon;
        public static final int download_layout = R.id.download_layout;
        public static final int et_search = R.id.et_search;
        public static final int fragment_bottom_view = R.id.fragment_bottom_view;
        public static final int indicator = R.id.indicator;
        public static final int item_check_icon = R.id.item_check_icon;
        public static final int item_play_icon = R.id.item_play_icon;
        public static final int iv_video_icon = R.id.iv_video_icon;
        public static final int iv_video_state = R.id.iv_video_state;
        public static final int ldlpb_progress = R.id.ldlpb_progress;
        public static final int msg_ad_common_scene_loaded = R.id.msg_ad_common_scene_loaded;
        public static final int msg_add_favor_site = R.id.msg_add_favor_site;
        public static final int msg_browser_item_update = R.id.msg_browser_item_update;
        public static final int msg_browser_load = R.id.msg_browser_load;
        public static final int msg_checkout_shortcut = R.id.msg_checkout_shortcut;
        public static final int msg_delete_favorite_site = R.id.msg_delete_favorite_site;
        public static final int msg_download_data_set_changed = R.id.msg_download_data_set_changed;
        public static final int msg_download_handle_download = R.id.msg_download_handle_download;
        public static final int msg_download_show_delete_dialog = R.id.msg_download_show_delete_dialog;
        public static final int msg_flush_video_site = R.id.msg_flush_video_site;
        public static final int msg_inner_flush = R.id.msg_inner_flush;
        public static final int msg_play_video = R.id.msg_play_video;
        public static final int msg_show_interstitial_loading = R.id.msg_show_interstitial_loading;
        public static final int msg_show_storage_permission_dialog = R.id.msg_show_storage_permission_dialog;
        public static final int msg_tutorial_download = R.id.msg_tutorial_download;
        public static final int msg_video_bottom_toolbar_back = R.id.msg_video_bottom_toolbar_back;
        public static final int msg_video_bottom_toolbar_download = R.id.msg_video_bottom_toolbar_download;
        public static final int msg_video_bottom_toolbar_home = R.id.msg_video_bottom_toolbar_home;
        public static final int msg_video_bottom_toolbar_next = R.id.msg_video_bottom_toolbar_next;
        public static final int msg_video_bottom_toolbar_refresh = R.id.msg_video_bottom_toolbar_refresh;
        public static final int msg_video_web_edit_action = R.id.msg_video_web_edit_action;
        public static final int msg_web_page_on_finished = R.id.msg_web_page_on_finished;
        public static final int msg_web_page_on_started = R.id.msg_web_page_on_started;
        public static final int msg_web_page_url_times_up = R.id.msg_web_page_url_times_up;
        public static final int msg_web_page_weather_success = R.id.msg_web_page_weather_success;
        public static final int nav_bar = R.id.nav_bar;
        public static final int nav_download = R.id.nav_download;
        public static final int privacy_arrow = R.id.privacy_arrow;
        public static final int privacy_content = R.id.privacy_content;
        public static final int privacy_site_browser = R.id.privacy_site_browser;
        public static final int recycler_view_list = R.id.recycler_view_list;
        public static final int rl_main = R.id.rl_main;
        public static final int tutorial_download_image = R.id.tutorial_download_image;
        public static final int tutorial_layout = R.id.tutorial_layout;
        public static final int tv_file_size = R.id.tv_file_size;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_video_del = R.id.tv_video_del;
        public static final int tv_video_name = R.id.tv_video_name;
        public static final int video_item_hd_icon = R.id.video_item_hd_icon;
        public static final int video_item_quality_text = R.id.video_item_quality_text;
        public static final int video_item_size_text = R.id.video_item_size_text;
        public static final int web_page = R.id.web_page;
    }

    public static final class LayoutRes {
        public static final int browser_view_failed = R.layout.browser_view_failed;
        public static final int browser_item_advert_layout = R.layout.browser_item_advert_layout;
        public static final int browser_view_loading = R.layout.browser_view_loading;
        public static final int browser_list_down_text_progressbar = R.layout.browser_list_down_text_progressbar;
        public static final int browser_activity_video_web = R.layout.browser_activity_video_web;
        public static final int browser_item_add_favor = R.layout.browser_item_add_favor;
        public static final int browser_item_child_download = R.layout.browser_item_child_download;
        public static final int browser_item_privacy_sites = R.layout.browser_item_privacy_sites;
        public static final int browser_item_video_info = R.layout.browser_item_video_info;
        public static final int browser_item_video_site = R.layout.browser_item_video_site;
        public static final int browser_privacy_site = R.layout.browser_privacy_site;
        public static final int browser_view_empty_video_sites = R.layout.browser_view_empty_video_sites;
    }

    public static final class StringRes {
        public static final int title_dialog = R.string.title_dialog;
        public static final int message_overlay_failed = R.string.message_overlay_failed;
        public static final int setting = R.string.setting;
        public static final int cancel = R.string.cancel;
        public static final int browser_Waiting = R.string.browser_Waiting;
        public static final int browser_repeat_download_option = R.string.browser_repeat_download_option;
        public static final int browser_Not_Delete_Video_Site_Tip = R.string.browser_Not_Delete_Video_Site_Tip;
        public static final int browser_cancel_download = R.string.browser_cancel_download;
        public static final int browser_cancel_download_tip = R.string.browser_cancel_download_tip;
        public static final int browser_cancel_download_title = R.string.browser_cancel_download_title;
        public static final int browser_common_failed = R.string.browser_common_failed;
        public static final int browser_common_success = R.string.browser_common_success;
        public static final int browser_del_video = R.string.browser_del_video;
        public static final int browser_delete_video_tip = R.string.browser_delete_video_tip;
        public static final int browser_delete_video_title = R.string.browser_delete_video_title;
        public static final int browser_double_click_tip = R.string.browser_double_click_tip;
        public static final int browser_favorites_web_already_add_option = R.string.browser_favorites_web_already_add_option;
        public static final int browser_invalid_address_option = R.string.browser_invalid_address_option;
        public static final int browser_network_dis_conneted_tip = R.string.browser_network_dis_conneted_tip;
        public static final int browser_privacy_site_title = R.string.browser_privacy_site_title;
        public static final int browser_privacy_site_unwatch = R.string.browser_privacy_site_unwatch;
        public static final int browser_privacy_site_watch = R.string.browser_privacy_site_watch;
    }

    public static final class AnimRes {
        public static final int browser_ford = R.anim.browser_ford;
        public static final int browser_unford = R.anim.browser_unford;
    }

    public static final class DrawableBgRes {
        public static final int browser_item_normal = R.drawable.browser_item_normal;
        public static final int browser_item_selected = R.drawable.browser_item_selected;
    }

    public static final class DrawableRes {
        public static final int browser_btn_floating_download = R.drawable.browser_btn_floating_download;
        public static final int browser_btn_floating_loading = R.drawable.browser_btn_floating_loading;
        public static final int browser_hd_normal = R.drawable.browser_hd_normal;
        public static final int browser_hd_select = R.drawable.browser_hd_select;
        public static final int browser_icon_privacy_site = R.drawable.browser_icon_privacy_site;
        public static final int browser_icon_video_site_default = R.drawable.browser_icon_video_site_default;
        public static final int browser_selector_browser_privacy_site_bg = R.drawable.browser_selector_browser_privacy_site_bg;
    }

    public static final class Icons {
        public static final int browser_icon_app_list = R.array.browser_icon_app_list;
    }
}
