package com.mobile.launcher;

import android.os.Message;

/**
 * The downloads screen: the list of downloads, refreshed by the download messages. A finished
 * download that asks to be opened is played.
 */
public class ActivitySub302 extends BrowserActivity {

    private BrowserListView listView;

    @Override
    protected void startMainFrame() {
        listView = new BrowserListView(this);
        setContentView(listView);
        listView.flushView(0);
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        int what = msg.what;
        if (what == R.id.msg_show_interstitial_loading && msg.getTarget() == null) {
            Message play = Message.obtain();
            play.what = R.id.msg_play_video;
            play.obj = msg.obj;
            listView.onMessage(play);
        } else if (what == R.id.msg_video_download_status_start || what == R.id.msg_video_download_status_complete
                || what == R.id.msg_video_download_status_fail || what == R.id.msg_video_download_status_pause
                || what == R.id.msg_video_download_status_cancel || what == R.id.msg_video_download_status_retry
                || what == R.id.msg_video_download_status_later || what == R.id.msg_action_video_download_delete
                || what == R.id.msg_action_video_download_service_over || what == R.id.msg_ad_common_scene_loaded
                || what == R.id.msg_m3u8_download_status_download_complete
                || what == R.id.msg_m3u8_download_status_download_fail) {
            listView.flushView(what);
        }
    }
}
