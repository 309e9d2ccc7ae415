package com.mobile.launcher;

/**
 * Resource ids under the names the code reads them by.
 */
public final class AppResources {
    public static final class IdRes {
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

    public static final class StringRes {
        public static final int browser_repeat_download_option = R.string.browser_repeat_download_option;
    }
}
