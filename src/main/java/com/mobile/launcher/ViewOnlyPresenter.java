package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

/**
 * A presenter whose screen's view does all the work: every hook does nothing.
 */
public abstract class ViewOnlyPresenter<V extends BaseCustomView, A extends ModularApplication> extends BasePresenter2<V, A> {

    public ViewOnlyPresenter(BaseActivity4 activity) {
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
