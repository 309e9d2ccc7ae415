package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

/**
 * Presenter of the old-pattern check before a new pattern; LockVerifyPage does the checking.
 */
public class LockVerifyPresenter extends BasePresenter2<LockVerifyPage, BaseLauncherApplication> {

    public LockVerifyPresenter(BaseActivity4 activity) {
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
