/*
 * Shows a splash interstitial before moving on to ActivitySub501. Once the ad SDK is ready, at
 * onCreate or on its init message, it starts a 10-second fallback timer and requests the ad.
 * Whichever comes first (a loaded ad, a failure or close, the timer, or an error) opens the next
 * screen. openNextScreen cancels the timer so it cannot fire again.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

public class CallerSplashPresenter extends BasePresenter2<CallerSplashView, BaseLauncherApplication> {

    public CallerSplashPresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        AdModule adModule = appManager.getADModule();

        if(adModule.isReady()) {
            startAdCountdown();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == R.id.msg_ad_sdk_init_finish) {
            startAdCountdown();
            // Messages this presenter consumes get msg_mob_message_end in arg1.
            msg.arg1 = R.id.msg_mob_message_end;
        } else if(msg.what == R.id.msg_cleaner_caller_splash_ad_delay) {
            this.openNextScreen(false);
        } else if(msg.what == R.id.msg_ad_interstitial_loaded) {
            view.flushView(2);

            // Interstitial events for other scenes are ignored here; only the caller-splash key
            // moves the screen on.
            if(AdEntrance.CALLER_SPLASH.getKey().equals(msg.obj)) {
                this.getHostActivity().removeEmptyMessage(R.id.msg_cleaner_caller_splash_ad_delay);
                // A loaded ad passes true, so the next screen receives With_Interstitial set.
                this.openNextScreen(true);

                appManager.getAdSceneManager().getScene(AdEntrance.CALLER_SPLASH).isDisplayable();

                msg.arg1 = R.id.msg_mob_message_end;
            }
        } else if(msg.what == R.id.msg_ad_interstitial_failed ||
                msg.what == R.id.msg_ad_interstitial_closed) {
            if(AdEntrance.CALLER_SPLASH.getKey().equals(msg.obj)) {
               this.openNextScreen(false);
                msg.arg1 = R.id.msg_mob_message_end;
            }
        }
    }


    private void startAdCountdown() {
        // The timer is posted before the ad request, so a request that hangs still ends in
        // navigation after 10 s.
        getHostActivity().sendEmptyMessage(R.id.msg_cleaner_caller_splash_ad_delay, 10000L);

        try {
            AdModule adModule = appManager.getADModule();
            AdSceneHelper sceneManager = adModule.getSceneManager();
            // A false result or any exception skips waiting and moves on at once, without the
            // interstitial flag.
            boolean displaySuccess = sceneManager.requestScene(AdEntrance.CALLER_SPLASH);
            if(!displaySuccess) {
                this.openNextScreen(false);
            }
        } catch (Exception ignore) {
            this.openNextScreen(false);
        }
    }

    private void openNextScreen(boolean adDisplayed) {
        // With no activity there is nothing to navigate from, so the call does nothing.
        if(activity == null)
            return;

        getHostActivity().removeEmptyMessage(R.id.msg_cleaner_caller_splash_ad_delay);
        Intent i = new Intent(getHostActivity(), ActivitySub501.class);
        i.putExtra("With_Interstitial", adDisplayed);
        getHostActivity().startActivityWithAnim(i);
        getHostActivity().finish();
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
    public void onBackPressed() {

    }

    @Override
    public void receiveResult(TaskMark result, ActionException excReport, Object data) {

    }
}
