package com.mobile.launcher;

/**
 * Message ids, as R.id.
 */
public class MobileTabs {

    public static class IdRes {
        public static final int msg_action_video_download_delete = R.id.msg_action_video_download_delete;
        public static final int msg_m3u8_download_status_download_complete = R.id.msg_m3u8_download_status_download_complete;
        public static final int msg_m3u8_download_status_download_fail = R.id.msg_m3u8_download_status_download_fail;
        public static final int msg_video_download_status_cancel = R.id.msg_video_download_status_cancel;
        public static final int msg_video_download_status_complete = R.id.msg_video_download_status_complete;
        public static final int msg_video_download_status_pause = R.id.msg_video_download_status_pause;
        public static final int msg_video_download_status_start = R.id.msg_video_download_status_start;
    }
}
