package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

/**
 * Presenter of the lock list screen; its page shows the title bar only.
 */
public class LockListPresenter extends BasePresenter2<LockListPage, BaseLauncherApplication> {

    public LockListPresenter(BaseActivity4 activity) {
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
