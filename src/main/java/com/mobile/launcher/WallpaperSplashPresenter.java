/*
 * Shows a splash screen that waits for an interstitial ad before opening ActivitySub904.
 * requestSplashAd runs at most once, from onCreate when the ad module is already initialized or
 * else on msg_ad_sdk_init_finish; it posts a 10-second delay message and starts the ad load. The
 * delay expiring, or this entrance's ad loading, failing or closing, leads to launchNext, which
 * drops the pending delay, starts the next screen and finishes this one. If that happens while
 * paused and the ad module says to finish in background, the activity only finishes.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

public class WallpaperSplashPresenter extends BasePresenter2<WallpaperSplashView, BaseLauncherApplication> {
    private boolean paused;
    private boolean splashRequested;

    public WallpaperSplashPresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        if(appManager.getADModule().isInitialized()){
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
    public void handleMessage(Message msg) {
        // Covers the case where onCreate ran before the ad SDK finished initializing.
        if(msg.what == AppResources2.messages.msg_ad_sdk_init_finish){
            requestSplashAd();
        }else if(msg.what == AppResources2.messages.msg_wallpaper_splash_ad_delay){
            if(paused && appManager.getADModule().shouldFinishInBackground()){
                activity.finish();
            }else {
                launchNext(false);
            }
        }else if (msg.what == AppResources2.messages.msg_ad_interstitial_loaded) {
            // Ad messages carry an entrance key in obj; those for other entrances are ignored.
            if (AdEntrance.WALLPAPER_SPLASH.getKey().equals(msg.obj)) {
                getHostActivity().removeEmptyMessage(AppResources2.messages.msg_wallpaper_splash_ad_delay);
                if(paused && appManager.getADModule().shouldFinishInBackground()){
                    activity.finish();
                }else {
                    // Only this path passes true for With_Interstitial.
                    launchNext(true);
                    appManager.getAdSceneManager().getScene(AdEntrance.WALLPAPER_SPLASH).markShown();
                }
                msg.arg1 = AppResources2.messages.msg_mob_message_end;
            }
        }else if (msg.what == AppResources2.messages.msg_ad_interstitial_failed
                || msg.what == AppResources2.messages.msg_ad_interstitial_closed ) {
            if (AdEntrance.WALLPAPER_SPLASH.getKey().equals(msg.obj)) {
                if(paused && appManager.getADModule().shouldFinishInBackground()){
                    activity.finish();
                }else {
                    launchNext(false);
                }
                msg.arg1 = AppResources2.messages.msg_mob_message_end;
            }
        }
    }

    private void requestSplashAd() {
        if(!splashRequested){
            // Posted before loading so a load that never reports back still ends the splash after
            // 10000 ms.
            getHostActivity().sendEmptyMessage(AppResources2.messages.msg_wallpaper_splash_ad_delay, 10000);
            try{
                // A false return or an exception skips the ad and moves on at once.
                if(!appManager.getADModule().getInterstitialLoader().load(AdEntrance.WALLPAPER_SPLASH)){
                    launchNext(false);
                };
            }catch (Exception e) {
                launchNext(false);
            }
            // Set even when loading failed, so a later init message cannot request again.
            splashRequested = true;
        }
    }

    private void launchNext(boolean withInterstitial){
        if(activity == null){
            return;
        }
        getHostActivity().removeEmptyMessage(AppResources2.messages.msg_wallpaper_splash_ad_delay);
        Intent intent = new Intent(getHostActivity(), ActivitySub904.class);
        intent.putExtra("With_Interstitial", withInterstitial);
        getHostActivity().startActivityWithAnim(intent);
        getHostActivity().finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void receiveResult(TaskMark taskMark, ActionException exception, Object data) {

    }
}
