package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

/**
 * Presenter of the select-launcher guide; its view's buttons do the work.
 */
public class SelectLauncherPresenter extends BasePresenter2<PermissionGuideView, LauncherApplication> {

    public SelectLauncherPresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void handleMessage(Message message) {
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
    public void onBackPressed() {
    }

    @Override
    public void receiveResult(TaskMark taskMark, ActionException e, Object obj) {
    }
}
