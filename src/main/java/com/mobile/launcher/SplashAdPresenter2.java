/*
 * Decides when the lock module's splash moves on. If the ad module is ready at onCreate, the
 * splash ad loads at once; otherwise the SDK-init message starts it. showSplashAd arms a 10 s
 * timeout, and navigateNext is called by whichever comes first: the timeout, a load failure, or
 * the ad being loaded, failed or closed. navigateNext cancels the timeout and opens ActivitySub806
 * or ActivitySub804, depending on whether a pattern was ever created.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

import com.mobile.launcher.lock.ActivitySub804;
import com.mobile.launcher.lock.ActivitySub806;

/**
 * 锁屏模块开屏页：尝试展示开屏广告，超时或广告结束后进入下一页
 */
public class SplashAdPresenter2 extends BasePresenter2<LockSplashPage, BaseLauncherApplication> {

    public SplashAdPresenter2(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        AdModule adModule = appManager.getADModule();
        // When the module is not ready, nothing is armed here, so nothing navigates until the
        // msg_ad_sdk_init_finish branch runs showSplashAd.
        if (adModule.isInitialized()) {
            showSplashAd();
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.msg_ad_sdk_init_finish) {
            showSplashAd();

            msg.arg1 = R.id.msg_mob_message_end;
        } else if (msg.what == R.id.msg_lock_module_splash_ad_delay) {
            // Ten seconds passed with no ad result, so move on without an ad.
            navigateNext(false);
        } else if (msg.what == R.id.msg_ad_interstitial_loaded) {
            if (AdEntrance.LOCKER_SPLASH.getKey().equals(msg.obj)) {
                getHostActivity().removeEmptyMessage(R.id.msg_lock_module_splash_ad_delay);
                // Navigation is started before show() is called on the loaded scene.
                navigateNext(true);

                appManager.getAdSceneManager().getScene(AdEntrance.LOCKER_SPLASH).show();

                msg.arg1 = R.id.msg_mob_message_end;
            }
        } else if (msg.what == R.id.msg_ad_interstitial_failed || msg.what == R.id.msg_ad_interstitial_closed) {
            if (AdEntrance.LOCKER_SPLASH.getKey().equals(msg.obj)) {
                navigateNext(false);
                msg.arg1 = R.id.msg_mob_message_end;
            }
        }
    }

    @Override
    public void receiveResult(TaskMark taskMark, ActionException e, Object data) {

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

    private void showSplashAd() {
        // 10 * 1000 ms = 10 s; if no ad message arrives by then, handleMessage gets this delay
        // message and navigates.
        getHostActivity().sendEmptyMessage(R.id.msg_lock_module_splash_ad_delay, 10 * 1000);

        try {
            // A false return or any exception counts as no ad and navigates at once.
            if (!appManager.getADModule().getSceneManager().loadScene(AdEntrance.LOCKER_SPLASH)) {
                navigateNext(false);
            }
        } catch (Exception e) {
            navigateNext(false);
        }
    }

    private void navigateNext(boolean adShow) {
        // Drops the pending timeout, so it does not lead here a second time after an ad result has
        // already navigated.
        getHostActivity().removeEmptyMessage(R.id.msg_lock_module_splash_ad_delay);

        // CreatePatternPage.savePatternAndFinish sets this flag once a pattern has been saved.
        if (LauncherPrefs.getInstance().getFlag("lock_common_create_pwd_succeed")) {
            activity.startActivityWithAnim(new Intent(activity, ActivitySub806.class));
        } else {
            activity.startActivityWithAnim(new Intent(activity, ActivitySub804.class));
        }
        activity.finish();
    }
}
