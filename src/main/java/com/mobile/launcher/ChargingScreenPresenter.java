/*
 * Runs the charging lock screen: it sets a blurred wallpaper background, keeps memory and storage
 * figures fresh and shows the CHARGING_SCREEN ad. While the screen is resumed, two self-resending
 * messages refresh storage every 10 s and memory every 5 s, and receiveResult forwards the results
 * to the view through numbered onFlush codes. A loaded ad wakes the screen and schedules a refresh
 * from the scene's expireHours. A click or a weather-card tap finishes the activity, and onDestroy
 * may launch the unlock activity before releasing the ad.
 */
package com.mobile.launcher;

import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.PowerManager;

public class ChargingScreenPresenter extends BasePresenter2<ChargingLockScreen, BaseLauncherApplication> {

    public ChargingScreenPresenter(BaseActivity4 activity2) {
        super(activity2);
    }


    @Override
    public void onCreate() {
        // Runs before the ad request and posts code 4 or 5 to the view, so view must already be
        // set in onCreate.
        applyWallpaperBackground();

        this.appManager.getADModule().getAdSceneManager().requestAd(AdEntrance.CHARGING_SCREEN);
    }

    @Override
    public void onResume() {
        // Each message sent here resends itself with a delay when handled, so one send per resume
        // starts a loop that onPause breaks.
        view.startUnlockAnimation();
        //开始一个循环更新内存信息
        getHostActivity().sendEmptyMessage(AdResources.Messages.msg_app_charging_update_memory_info);
        getHostActivity().sendEmptyMessage(AdResources.Messages.msg_app_charging_update_storage_info);
    }

    @Override
    public void onPause() {
        view.stopUnlockAnimation();
        // Removing both pending messages stops the loops; otherwise they would keep refreshing
        // while paused.
        getHostActivity().removeEmptyMessage(AdResources.Messages.msg_app_charging_update_memory_info);
        getHostActivity().removeEmptyMessage(AdResources.Messages.msg_app_charging_update_storage_info);
    }

    @Override
    public void onDestroy() {
        // Called before the ad is released, so the unlock activity is started even if the release
        // throws.
        launchUnlockActivity();

        releaseAdScene();
        if (view != null) {
            view.resetUnlockSlider();
        }
    }

    /**
     * Shared by onDestroy and the refresh message: it destroys the scene's ad, then empties the
     * view's ad container, null-checking each owner first.
     */
    private void releaseAdScene() {
        if (appManager != null) {
            appManager.getAdSceneManager().destroyAd(AdEntrance.CHARGING_SCREEN);
        }
        if (view != null) {
            view.clearAdContainer();
        }
    }

    private void applyWallpaperBackground() {

        Drawable wallpaperDrawable;
        WallpaperManager wpm = WallpaperManager.getInstance(getHostActivity());
        try {
            // Any exception from getDrawable falls back to the translucent black background.
            wallpaperDrawable = wpm.getDrawable();
        } catch (Exception e) {
            wallpaperDrawable = null;
            e.printStackTrace();
        }

        // 设置充电屏幕背景
        if (wallpaperDrawable != null) {
            // The wallpaper must be a BitmapDrawable; this cast sits outside the try.
            Bitmap wallpaperBitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
            Bitmap backgroundBitmap = ImageLoadUtils.blurBitmap(getHostActivity(), wallpaperBitmap);
            // Code 4 carries the blurred drawable; the fallback uses code 5 with an ARGB color of
            // alpha 200 over black.
            view.onFlush(4, new BitmapDrawable(getHostActivity().getResources(), backgroundBitmap));
        } else {
            // 获取不到桌面背景，就直接用半透背景
            view.onFlush(5, Color.argb(200, 0, 0, 0));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == AdResources.Messages.msg_app_charging_update_storage_info) {
            // Rescheduled before refreshing, so the 10,000 ms loop continues even if refreshMenu
            // throws.
            getHostActivity().sendEmptyMessage(AdResources.Messages.msg_app_charging_update_storage_info, 10 * 1000L);
            this.appManager.getDataModule().refreshMenu(getHostActivity());
        } else if (msg.what == AdResources.Messages.msg_app_charging_update_memory_info) {
            // Same pattern for memory, every 5,000 ms.
            getHostActivity().sendEmptyMessage(AdResources.Messages.msg_app_charging_update_memory_info, 5 * 1000L);
            this.appManager.getDataModule().refreshCards(getHostActivity());
        } else if (msg.what == AdResources.Messages.msg_ad_common_scene_loaded) {
            if (AdEntrance.CHARGING_SCREEN.getKey().equals(msg.obj)) {
                // Code 6 tells the view the ad is ready.
                view.onFlush(6, null);
                PowerManager powerManager = (PowerManager) this.appManager.getSystemService(Context.POWER_SERVICE);
                // Only when the screen is off: a bright wake lock with ACQUIRE_CAUSES_WAKEUP turns
                // the screen on, and it is released right after acquiring. The 10 s timeout bounds
                // it if the release does not happen.
                if (powerManager != null && !powerManager.isScreenOn()) {
                    try {
                        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "app:bright");
                        wakeLock.acquire(10 * 1000L);
                        wakeLock.release();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // 全屏广告，循环逻辑，从配置读取间隔时间
                AdConfig2 adSceneConfig = AdEntrance.CHARGING_SCREEN.getScene().getConfig();
                // Without a config, no refresh is scheduled.
                if (adSceneConfig != null) {
                    // The ad is refreshed when it expires; 0 hours falls back to 0.05 h, which is 180,000 ms (3
                    // minutes). For example, 0.5 h becomes 1,800,000 ms.
                    float t = adSceneConfig.getExpireHours() == 0 ? 0.05F : adSceneConfig.getExpireHours();
                    // Each later loaded message for this scene posts one more refresh, so loads
                    // and refreshes alternate.
                    getHostActivity().sendEmptyMessage(AdResources.Messages.msg_ad_charging_refresh_ad, (long) (t * 3600000F));
                }
                // 只处理本 presenter实现中，削减其他处理
                msg.arg1 = AdResources.Messages.msg_mob_message_end;
            }
        } else if (msg.what == AdResources.Messages.msg_ad_charging_refresh_ad) {
            try {
                // The old ad is released before the new request. Any exception is swallowed, and
                // the message is still marked handled.
                releaseAdScene();
                this.appManager.getADModule().getAdSceneManager().requestAd(AdEntrance.CHARGING_SCREEN);
            } catch (Exception e) {
                //ignore
            }
            msg.arg1 = AdResources.Messages.msg_mob_message_end;
        } else if (msg.what == AdResources.Messages.msg_ad_common_scene_click) {
            // Same click handling as the auto-clean screen, keyed to CHARGING_SCREEN.
            if (AdEntrance.CHARGING_SCREEN.getKey().equals(msg.obj)) {
                if (!this.getHostActivity().isFinishing()) {
                    this.getHostActivity().finish();
                }
                // 只处理本 presenter实现中，削减其他处理
                msg.arg1 = AdResources.Messages.msg_mob_message_end;
            }
        } else if (msg.what == AdResources.Messages.msg_weather_card_click) {
            // Unlike the other branches, this one leaves arg1 unchanged.
            this.activity.finish();
            // 点击天气小卡片关闭充电锁屏页面
        }

    }

    @Override
    public void receiveResult(TaskMark result, ActionException reportInfo, Object obj) {

        // Storage results flush with code 1. Memory results flush twice: code 2 with the memory
        // info, then code 3 with the usage value.
        if (result instanceof ModuleL && result.getTaskStatus() == 0) {
            StorageInfo storageInfo = appManager.getDataModule().getRepository().getStorageInfo();
            view.onFlush(1, storageInfo);
        } else if (result instanceof ModuleJ && result.getTaskStatus() == 0) {
            MemoryInfo memoryInfo = appManager.getDataModule().getRepository().getMemoryInfo();
            //设置窗口内存总数
            view.onFlush(2, memoryInfo);
            view.onFlush(3, appManager.getDataModule().getRepository().getMemoryUsage());
        }
    }

    private void launchUnlockActivity() {

        // Defaults to true, so if the keyguard query throws, the unlock activity is still
        // launched.
        boolean isKeyguardSecure = true;
        try {
            KeyguardManager keyguardManager = (KeyguardManager) getHostActivity().getSystemService(Context.KEYGUARD_SERVICE);
            isKeyguardSecure = keyguardManager.isKeyguardSecure();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isKeyguardSecure) {
            Intent intent = new Intent(getHostActivity(), ActivitySub205.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getHostActivity().startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {

    }
}
