package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;

/**
 * Presenter for the preview screen. It looks up the wallpaper by id, drives WallpaperPreviewView
 * through numeric onFlush action codes, and gets resource-load results in receiveResult.
 */
public class WallpaperPreviewPresenter extends BasePresenter2<WallpaperPreviewView, BaseLauncherApplication> implements ResultReceiver {
    private boolean resourceReady;
    private WallpaperModule wallpaperModule;
    private WallpaperBean wallpaper;
    private boolean isCurrentWallpaper;
    private boolean waitingForAd = false;

    public WallpaperModule getWallpaperModule(){
        return wallpaperModule;
    }
    public WallpaperPreviewPresenter(BaseActivity4 activity) {
        super(activity);
    }
    public boolean isResourceReady() {
        return resourceReady;
    }
    @Override
    public void onCreate() {
        long wallpaperId = getHostActivity().getIntent().getLongExtra("EXTRA_KEY_WALLPAPER", -1);
        resourceReady = false;

        wallpaperModule = (WallpaperModule) application.getSubModule("wallpaper_module");

        // ids above 30000 belong to themes
        if (wallpaperId > 30000) {
            wallpaper = wallpaperModule.getCache().getItemById(wallpaperId);
        } else {
            wallpaper = wallpaperModule.getRepository().getItemById(wallpaperId);
        }

        // The ad preload runs before the null check, so it happens even when no wallpaper was
        // found. preloadPreviewAd then uses the wallpaper-preview entrance.
        preloadPreviewAd();

        if (wallpaper == null) return;

        view.onFlush(5, wallpaper);
        // Kept in a field because handleMessage reuses it when a download completes.
        isCurrentWallpaper = wallpaper.getId() == wallpaperModule.getResourceLoader().getCurrentWallpaperId();
        view.onFlush(4, isCurrentWallpaper);

        WallpaperOffsetBean offsetBean = (WallpaperOffsetBean) wallpaperModule.getDownloader().getItemById(wallpaper.getId());

        // download states: 4 = downloaded, 5 = downloading, 9 = needs download
        if (wallpaper.isHasDownload() || wallpaper.getId() == 10001) {
            WallpaperResourceBean wallpaperResource = createResourceBean(wallpaper);
            resourceReady = true;
            view.onFlush(0, wallpaperResource);
        } else if (offsetBean != null && offsetBean.getState() == 4) {
            // A record marked downloaded whose file no longer exists is reset to 9 and fetched
            // again.
            if (new File(offsetBean.getLocalPath()).exists()) {
                WallpaperIdMark idMark = wallpaperModule.getWallpaperConfig().getWallpaperIdMark(wallpaper.getId());
                wallpaperModule.getDataManager().requestDownloadedWallpaper(this, idMark, offsetBean.getLocalPath());
            } else {
                view.onFlush(3, wallpaper);
                offsetBean.setState(9);
                wallpaperModule.startDownload(wallpaper);
            }
        } else if (offsetBean != null && offsetBean.getState() != 5) {
            view.onFlush(3, wallpaper);
            offsetBean.setState(9);
            wallpaperModule.startDownload(wallpaper);
        }

        // This block reads the record state as the block above left it. It also runs for
        // wallpapers already flagged as downloaded.
        if (offsetBean != null && offsetBean.getState() == 5) {
            view.onFlush(1, offsetBean);
        } else if (offsetBean != null && offsetBean.getState() == 4) {
            resourceReady = true;
            view.onFlush(2, isCurrentWallpaper);
        } else if ((offsetBean == null || (offsetBean.getState() == 9 && wallpaper.isHasDownload())) && wallpaper.getId() != 10001) {
            view.onFlush(3, wallpaper);
            wallpaperModule.startDownload(wallpaper);
        }
    }

    /**
     * Ids above 30000 use the theme entrance. Everything else, including a missing wallpaper, uses
     * the wallpaper entrance.
     */
    private void preloadPreviewAd() {
        AdEntrance adEntrance;
        if (wallpaper == null) {
            adEntrance = AdEntrance.WALLPAPER_PREVIEW;
        } else {
            if (wallpaper.getId() > 30000) {
                adEntrance = AdEntrance.THEME_PREVIEW;
            } else {
                adEntrance = AdEntrance.WALLPAPER_PREVIEW;
            }
        }

        PreviewWallpaperAdController previewAdController =
                (PreviewWallpaperAdController) application.getADModule().getSceneManager().getScene(adEntrance);

        if (previewAdController.showAdByType()) {
            previewAdController.showAd();
        }
    }

    private WallpaperResourceBean createResourceBean(WallpaperBean wallpaper) {

        // the built-in wallpaper uses layer indexes instead of resource files
        if (wallpaper.getId() == 10001) {
            WallpaperResourceBean wallpaperResource = new WallpaperResourceBean();
            for (int i = 0; i < wallpaper.getResourceCount(); i++) {
                wallpaperResource.addLayerResource(i + 1);
            }
            wallpaperResource.setGyo(0.9f);
            wallpaperResource.setOffset(9);
            wallpaperResource.setDt(1.85f);
            return wallpaperResource;
        }
        WallpaperResourceBean wallpaperResource = new WallpaperResourceBean();
        // Names are 1-based. Example: prefix P, id 42 and 2 resources give "P42_1" and "P42_2".
        for (int i = 0; i < wallpaper.getResourceCount(); i++) {
            wallpaperResource.addLayerResource("", wallpaperModule.getAdHelper().getCacheDir()
                    + wallpaper.getId() + "_" + (i + 1));
        }
        wallpaperResource.setGyo(wallpaper.getGyo());
        wallpaperResource.setOffset(wallpaper.getOffset());
        wallpaperResource.setDt(wallpaper.getDt());

        return wallpaperResource;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume() {
        view.onResume();

        if (wallpaper == null) return;

        boolean current = wallpaper.getId() == wallpaperModule.getResourceLoader().getCurrentWallpaperId();
        view.onFlush(4, current);
    }

    @Override
    public void onPause() {

        view.onPause();
    }

    @Override
    public void onDestroy() {
        view.release();
        UnlockAdController unlockAdController = (UnlockAdController) application.getAdSceneManager().getScene(AdEntrance.WALLPAPER_UNLOCK);
        unlockAdController.attachActivity(activity);
        unlockAdController.release();
        application.getAdSceneManager().destroyScene(AdEntrance.WALLPAPER_SETTING);
        PushInitHelper.update(application);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == AppResources2.id.msg_simple_status_download_start) {

            // msg.obj is the download record, and events for other wallpapers are ignored.
            if (wallpaper != null && ((WallpaperOffsetBean) msg.obj).getItemId() == wallpaper.getId()) {
                view.onFlush(1, msg.obj);
            }
        } else if (msg.what == AppResources2.id.msg_simple_status_download_fail) {
        } else if (msg.what == AppResources2.id.msg_simple_status_download_complete) {
            WallpaperOffsetBean offsetBean = (WallpaperOffsetBean) msg.obj;
            // Marks the resource ready and updates the button, then loads the file. The load
            // result arrives in receiveResult.
            if (wallpaper != null && offsetBean.getItemId() == wallpaper.getId()) {
                resourceReady = true;
                view.onFlush(2, isCurrentWallpaper);

                WallpaperIdMark idMark = wallpaperModule.getWallpaperConfig().getWallpaperIdMark(wallpaper.getId());
                wallpaperModule.getDataManager().requestDownloadedWallpaper(this, idMark, offsetBean.getLocalPath());
            }
        } else if (msg.what == AppResources2.id.msg_simple_status_download_pause) {
        } else if (msg.what == AppResources2.id.msg_ad_unlock_common_loaded) {
            if (AdEntrance.WALLPAPER_UNLOCK.getKey().equals(msg.obj)) {
                view.onFlush(6, null);
            }
        } else if (msg.what == AppResources2.id.msg_ad_unlock_common_reward) {
            if (AdEntrance.WALLPAPER_UNLOCK.getKey().equals(msg.obj)) {
                view.onFlush(7, null);
            }
        } else if (msg.what == AppResources2.id.msg_ad_preview_wallpaper_close) {
            activity.doRequestPermission();
        } else if (msg.what == AppResources2.id.msg_ad_wait_for_reward_video_load) {
            view.onFlush(8, null);
        } else if (msg.what == AppResources2.id.msg_ad_common_scene_loaded) {

            if (AdEntrance.WALLPAPER_SETTING.getKey().equals(msg.obj)) {
                waitingForAd = false;
                view.onFlush(9, true);
            }
        } else if (msg.what == AppResources2.id.msg_setting_wallpaper_delay_for_ad) {
            // This is the 5-second timer started in showSettingAd. If the setting ad loaded first,
            // waitingForAd is already false and the timeout does nothing.
            if (waitingForAd) {
                view.onFlush(9, false);
            }
        } else if (msg.what == AppResources2.id.msg_request_permission_tip_delay) {
            if (application.getADModule().canShowPermissionTip()) return;
            msg.arg1 = AppResources2.id.msg_mob_message_end;
        } else if (msg.what == AppResources2.id.msg_ad_common_scene_click) {
            if (AdEntrance.WALLPAPER_SETTING.getKey().equals(msg.obj)) {
                view.onFlush(10, true);
            }
            msg.arg1 = AppResources2.id.msg_mob_message_end;
        }
    }

    public void showSettingAd() {
        // The flag must be set before the timer starts so the timeout branch in handleMessage sees
        // it.
        waitingForAd = true;
        this.application.handleMobEmptyDelayMessage(AppResources2.id.msg_setting_wallpaper_delay_for_ad, 5000);
        this.application.getADModule().getSceneManager().loadScene(AdEntrance.WALLPAPER_SETTING);
    }

    @Override
    public void receiveResult(TaskMark mark, ActionException exception, Object result) {
        if (mark instanceof WallpaperIdMark) {

            // Only task status 0 for this wallpaper counts as success. Every other result,
            // including a mark for a different id, resets the record to 9 and downloads again.
            if (mark.getTaskStatus() == 0 &&
                    ((WallpaperIdMark) mark).getWallpaperId() == wallpaper.getId()) {

                WallpaperResourceBean wallpaperResource = createResourceBean(wallpaper);
                view.onFlush(0, wallpaperResource);
                application.handleMobEmptyMessage(AppResources2.id.msg_wallpaper_resource_ready);
            } else {
                WallpaperOffsetBean offsetBean = (WallpaperOffsetBean) wallpaperModule.getDownloader().getItemById(wallpaper.getId());
                offsetBean.setState(9);
                wallpaperModule.startDownload(wallpaper);
            }
        }
    }

    public void saveWallpaperConfig(WallpaperResourceBean resource) {
        // Source names are stored in resource order. Offset, dt and gyo come from the wallpaper
        // bean, keyed by its id, not from the resource argument.
        ArrayList<String> res = new ArrayList<>();
        for (int i = 0; i < resource.getWallpaperSize(); i++) {
            res.add(resource.getResourceByIndex(i).getSrcName());
        }
        wallpaperModule.getResourceLoader().saveCurrentWallpapers(res);

        wallpaperModule.getResourceLoader().setCurrentWallpaperId(wallpaper.getId());
        wallpaperModule.getResourceLoader().setWallpaperOffset(wallpaper.getId(), wallpaper.getOffset());
        wallpaperModule.getResourceLoader().setWallpaperDt(wallpaper.getId(), wallpaper.getDt());
        wallpaperModule.getResourceLoader().setWallpaperGyro(wallpaper.getId(), wallpaper.getGyo());
    }


}
