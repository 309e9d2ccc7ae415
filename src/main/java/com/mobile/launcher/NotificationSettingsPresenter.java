/*
 * Turns the R.id.my message, posted by NotificationSettingsView's setting observer, into two view
 * updates; every other lifecycle hook and message is ignored.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.wallpaper.themes.launcher.R;

public class NotificationSettingsPresenter extends BasePresenter2<NotificationSettingsView, BaseLauncherApplication> {

    public NotificationSettingsPresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.my) {
            Bundle bundle = msg.getData();
            // Missing keys fall back to the badging-off summary and to false for the service
            // state, so the view then treats notification access as not granted.
            int stringRes = bundle.getInt("summary_string_res", com.mobile.launcher.R.string.icon_badging_desc_off);
            boolean isServiceEnable = bundle.getBoolean("service_enable", false);

            // Mode 1 sets the summary text, and mode 0 sets the flag that the view's click handler
            // reads.
            view.onFlush(1, stringRes);
            view.onFlush(0, isServiceEnable);
        }
    }


    @Override
    public void onBackPressed() {

    }

    @Override
    public void receiveResult(TaskMark mark, ActionException exception, Object result) {

    }
}
