/*
 * Presenter for an UpgradePromptView that only ties the view's shimmer to the host lifecycle,
 * starting it on resume and stopping it on pause. Results, messages, back presses and activity
 * results are ignored.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

public class RamBoostListener extends BasePresenter2<UpgradePromptView, LauncherApplication> {

    public RamBoostListener(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void receiveResult(TaskMark taskMark, ActionException e, Object o) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onResume() {
        view.startShimmer();
    }

    @Override
    public void onPause() {
        view.stopShimmer();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate() {
    }
}
