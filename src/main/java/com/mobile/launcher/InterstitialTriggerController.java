/*
 * Starts a pending interstitial ad and waits for its result. onCreate reads the "entranceType"
 * extra, maps it to an entrance, triggers that scene and posts a timeout message for 8000 ms. A
 * matching loaded message shows the ad, stops the gift shake and finishes the host. A matching
 * failure, or the timeout, switches the view to its empty-gift state. Any exception during
 * onCreate finishes the activity.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

public class InterstitialTriggerController extends com.mobile.launcher.BasePresenter2<com.mobile.launcher.GiftTriggerView, com.mobile.launcher.BaseLauncherApplication> {

    private AdEntrance entrance;

    public InterstitialTriggerController(BaseActivity4 host) {
        super(host);
    }

    @Override
    public void onCreate() {
        try {
            String stringExtra = this.activity.getIntent().getStringExtra("entranceType");
            this.entrance = AdEntrance.fromKey(stringExtra);
            // An unknown key yields no entrance, so no scene is triggered, but the timeout below
            // is still posted; the view therefore ends in the empty-gift state after 8 seconds.
            if (this.entrance != null) {
                this.appManager.getAdSceneManager().triggerScene(this.entrance);
            }
            getHostActivity().sendEmptyMessage(AdResources.ViewIds.msg_ad_trigger_time_out, 8000L);
        } catch (Exception unused) {
            this.activity.finish();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // The entrance must be non-null and the message's obj must equal its key, so messages for
        // other entrances are ignored.
        if (message.what == AdResources.ViewIds.msg_ad_interstitial_loaded && this.entrance != null && this.entrance.getKey().equals(message.obj)) {
            this.entrance.getScene().show();
            this.view.flushView(1);
            getHostActivity().finish();
        } else if (message.what == AdResources.ViewIds.msg_ad_interstitial_failed && this.entrance != null && this.entrance.getKey().equals(message.obj)) {
            this.view.flushView(2);
        } else if (message.what == AdResources.ViewIds.msg_ad_trigger_time_out) {
            this.view.flushView(2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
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
    public void receiveResult(TaskMark request, ActionException result, Object data) {
    }
}
