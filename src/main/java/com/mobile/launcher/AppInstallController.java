/*
 * Drives the app-install ad screen. onCreate asks the ad provider to load the APP_INSTALL scene,
 * and handleMessage reacts only to provider messages whose obj equals that entrance's key. A load
 * message makes the view re-show its ad. A click message finishes the host activity. onDestroy
 * releases this entrance's ad and then preloads APP_INSTALL_DEFER.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

public class AppInstallController extends com.mobile.launcher.BasePresenter2<com.mobile.launcher.AppInstallView, com.mobile.launcher.BaseLauncherApplication> {

    public AppInstallController(BaseActivity4 host) {
        super(host);
    }

    @Override
    public void onCreate() {
        this.appManager.getADModule().getAdViewProvider().loadScene(AdEntrance.APP_INSTALL);
    }

    @Override
    public void onDestroy() {
        this.appManager.getADModule().getAdViewProvider().releaseAd(AdEntrance.APP_INSTALL);
        this.appManager.getADModule().getAdViewProvider().preloadAd(AdEntrance.APP_INSTALL_DEFER);
    }

    @Override
    public void handleMessage(Message message) {
        // The key is compared from the constant's side, so a message with a null obj fails to
        // match instead of throwing.
        if (message.what == AdResources.Messages.msg_ad_common_scene_loaded && AdEntrance.APP_INSTALL.getKey().equals(message.obj)) {
            this.view.onFlush(1, null);
        }
        if (message.what == AdResources.ViewIds.msg_ad_common_scene_click && AdEntrance.APP_INSTALL.getKey().equals(message.obj)) {
            if (!getHostActivity().isFinishing()) {
                getHostActivity().finish();
            }
            // After finishing the host, the handler writes msg_mob_message_end into arg1 of the
            // same Message object it received.
            message.arg1 = AdResources.ViewIds.msg_mob_message_end;
        }
    }

    /**
     * Triggers the same refresh as a scene-loaded message; AppInstallView only re-shows the ad for
     * code 1, so the intent goes no further than its base onFlush.
     */
    public void sendIntentToView(Intent intent) {
        this.view.onFlush(1, intent);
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
    public void onBackPressed() {
    }

    @Override
    public void receiveResult(TaskMark request, ActionException result, Object data) {
    }
}
