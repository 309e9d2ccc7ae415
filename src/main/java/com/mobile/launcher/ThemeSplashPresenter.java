/*
 * Shows a theme splash ad before the next screen opens, and moves on without the ad when it cannot
 * come. Loading starts in onCreate if the ad SDK is ready, and otherwise when the SDK-init message
 * arrives in handleMessage. Each load arms a 10-second fallback message. Every way out (loaded,
 * failed, closed, refused, thrown or timed out) goes through startNextScreen, which cancels that
 * fallback and finishes the splash.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

public class ThemeSplashPresenter extends BasePresenter2<ThemeSplashView, BaseLauncherApplication> {

    public ThemeSplashPresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate() {
        // When the SDK is not ready yet, nothing loads here; the msg_ad_sdk_init_finish branch of
        // handleMessage starts the load later.
        if (!application.getADModule().isSdkInitialized()) return;
        loadSplashAd();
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
    public void handleMessage(Message msg) {
        if (msg.what == AppResources2.id.msg_ad_sdk_init_finish) {
            loadSplashAd();
            msg.arg1 = AppResources2.id.msg_mob_message_end;
        } else if (msg.what == AppResources2.id.msg_wallpaper_splash_ad_delay) {
            startNextScreen(false);
        } else if (msg.what == AppResources2.id.msg_ad_interstitial_loaded) {
            view.flushView(2);
            if (AdEntrance.THEME_SPLASH.getKey().equals(msg.obj)) {
                getHostActivity().removeEmptyMessage(AppResources2.id.msg_wallpaper_splash_ad_delay);
                // The next screen starts before the ad is shown, with the flag set to true, and
                // the ad is then shown over it.
                startNextScreen(true);
                application.getAdSceneManager().getScene(AdEntrance.THEME_SPLASH).showAd();
                msg.arg1 = AppResources2.id.msg_mob_message_end;
            }
        } else if (msg.what == AppResources2.id.msg_ad_interstitial_failed || msg.what == AppResources2.id.msg_ad_interstitial_closed) {
            if (AdEntrance.THEME_SPLASH.getKey().equals(msg.obj)) {
                startNextScreen(false);
                msg.arg1 = AppResources2.id.msg_mob_message_end;
            }
        }
    }

    private void loadSplashAd() {
        // This is the fallback: if no ad result arrives within 10000 ms, the delay message opens
        // the next screen without an ad.
        getHostActivity().sendEmptyMessage(AppResources2.id.msg_wallpaper_splash_ad_delay, 10000);
        try {
            if (!application.getADModule().getSceneManager().loadScene(AdEntrance.THEME_SPLASH)) {
                startNextScreen(false);
            }
        } catch (Exception e) {
            startNextScreen(false);
        }
    }

    @Override
    public void receiveResult(TaskMark mark, ActionException exception, Object result) {

    }

    private void startNextScreen(boolean isloaded){
      if (activity==null)return;
        getHostActivity().removeEmptyMessage(AppResources2.id.msg_wallpaper_splash_ad_delay);
        Intent intent = new Intent(getHostActivity(), ActivitySub903.class);
        intent.putExtra("With_Interstitial",isloaded);
        getHostActivity().startActivityWithAnim(intent);
        getHostActivity().finish();
    }
}
