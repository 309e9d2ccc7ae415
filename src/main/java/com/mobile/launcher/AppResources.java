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
    }

    public static final class LayoutRes {
        public static final int browser_view_failed = R.layout.browser_view_failed;
        public static final int browser_item_advert_layout = R.layout.browser_item_advert_layout;
        public static final int browser_view_loading = R.layout.browser_view_loading;
        public static final int browser_list_down_text_progressbar = R.layout.browser_list_down_text_progressbar;
    }

    public static final class StringRes {
        public static final int title_dialog = R.string.title_dialog;
        public static final int message_overlay_failed = R.string.message_overlay_failed;
        public static final int setting = R.string.setting;
        public static final int cancel = R.string.cancel;
        public static final int browser_Waiting = R.string.browser_Waiting;
        public static final int browser_repeat_download_option = R.string.browser_repeat_download_option;
    }
}
