/*
 * Decides, after the splash, whether to show the launcher splash interstitial before opening
 * ActivitySub904. requestSplashAd runs at most once: from onCreate when the ad module is already
 * initialized, otherwise from the SDK-init message. It posts a 10-second timeout. The first of
 * timeout, interstitial loaded or interstitial failed ends the screen, and navigating removes the
 * pending timeout. When paused and ads are allowed, those paths finish instead of navigating.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

public class SplashAdPresenter extends BasePresenter2<SplashAdView, BaseLauncherApplication> {
    /**
     * Set after the first request, so a later SDK-init message cannot post a second timeout.
     */
    private boolean splashAdRequested = false;
    private boolean paused = false;

    public SplashAdPresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        if (appManager.getADModule().isAdInitialized()) {
            requestSplashAd();
        }
    }

    @Override
    public void onResume() {
        paused = false;
    }

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.msg_ad_sdk_init_finish) {
            requestSplashAd();
            msg.arg1 = R.id.msg_mob_message_end;

        } else if (msg.what == R.id.msg_launcher_splash_ad_delay) {
            if (paused && appManager.getADModule().isAdAllowed()) {
                activity.finish();
            } else {
                navigateAfterSplash(false);
            }

        } else if (msg.what == R.id.msg_ad_interstitial_loaded) {
            view.flushView(2);
            // flushView(2) runs for any interstitial key; a key other than the splash one returns
            // here without setting arg1.
            if (!AdEntrance.LAUNCHER_SPLASH.getKey().equals(msg.obj)) {
                return;
            }
            getHostActivity().removeEmptyMessage(R.id.msg_launcher_splash_ad_delay);

            // While paused with ads allowed, the activity finishes without opening the next screen
            // or showing the ad.
            if (paused && appManager.getADModule().isAdAllowed()) {
                activity.finish();
            } else {
                navigateAfterSplash(true);

                // Show Interstitial ad
                appManager.getAdSceneManager().getAdScene(AdEntrance.LAUNCHER_SPLASH).show();
            }
            msg.arg1 = R.id.msg_mob_message_end;

        } else if (msg.what == R.id.msg_ad_interstitial_failed) {
            if (!AdEntrance.LAUNCHER_SPLASH.getKey().equals(msg.obj)) {
                return;
            }

            if (paused && appManager.getADModule().isAdAllowed()) {
                activity.finish();
            } else {
                navigateAfterSplash(false);
            }
            msg.arg1 = R.id.msg_mob_message_end;
        }
    }

    @Override
    public void receiveResult(TaskMark mark, ActionException exception, Object result) {
    }

    private void requestSplashAd() {
        if (splashAdRequested) {
            return;
        }
        // 1000 * 10 = 10,000 ms; if no ad result arrives by then, the delay message navigates
        // without the interstitial.
        getHostActivity().sendEmptyMessage(R.id.msg_launcher_splash_ad_delay, 1000 * 10);

        try {
            boolean canShow = appManager.getADModule().getAdLoader().canShow(AdEntrance.LAUNCHER_SPLASH);
            if (!canShow) {
                navigateAfterSplash(false);
            }
        } catch (Exception e) {
            // A failing canShow check is handled like a refusal: navigate at once, which also
            // removes the timeout posted above.
            navigateAfterSplash(false);
        }
        splashAdRequested = true;
    }

    private void navigateAfterSplash(boolean isWithInterstitial) {
        if (activity == null) {
            return;
        }
        getHostActivity().removeEmptyMessage(R.id.msg_launcher_splash_ad_delay);

        Intent intent = new Intent(getHostActivity(), ActivitySub904.class);
        intent.putExtra("With_Interstitial", isWithInterstitial);
        getHostActivity().startActivityWithAnim(intent);
        getHostActivity().finish();
    }
}
