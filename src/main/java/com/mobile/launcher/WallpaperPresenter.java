/*
 * Loads the wallpaper list for the main wallpaper fragment, filters and splits it, and keeps the
 * split lists that the fragment reads through getFreeList and getSubList. onCreate must run first:
 * it sets the module field used by every other method, then requests the list and a detail item.
 * receiveResult builds the list when the sync mark answers and starts three ad scenes.
 * handleMessage rebuilds the list the same way when the gift countdown fires or the gift scene
 * loads, and turns subscription, unlock and splash-close messages into view refreshes.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class WallpaperPresenter extends BasePresenter2<WallpaperMainFragment, BaseLauncherApplication> implements ResultReceiver {

    /**
     * Set in onCreate and null before it, so no other method here can run earlier.
     */
    private WallpaperModule module;
    private ArrayList<WallpaperBean> allWallpapers = new ArrayList<>();
    /**
     * splitByType clears and refills the free and sub lists in place, so callers of the getters
     * keep the same list objects across rebuilds.
     */
    private ArrayList<WallpaperBean> freeWallpapers = new ArrayList<>();
    private ArrayList<WallpaperBean> subWallpapers = new ArrayList<>();
    private ArrayList<WallpaperBean> displayWallpapers = new ArrayList<>();

    public WallpaperPresenter(BaseActivity4<?, ?> activity) {
        super(activity);
    }

    /**
     * 初始化 Presenter
     */
    @Override
    public void onCreate() {
        PushInitHelper.init(activity);
        module = (WallpaperModule) appManager.getSubModule("wallpaper_module");
        // The extra defaults to true. Only an explicit false requests permissions here, and
        // flushes state 10 (the offer screen) when this is not the first start.
        if (getHostActivity().getIntent() != null && !getHostActivity().getIntent().getBooleanExtra("With_Interstitial", true)) {
            activity.doRequestPermission();
            if (!module.getResourceLoader().checkWallpaperFirstStart()) {
                view.onFlush(10, null);
            }
        }
        bindAdScenes();
    }

    /**
     * 发起壁纸数据加载任务
     */
    private void bindAdScenes() {
        // Registers this receiver twice: for the list under the shared sync mark, and for the
        // list config, fetched under a fresh download mark.
        ThemeSyncMark mark = module.getState2().getThemeSyncMark();
        module.getDataManager().requestThemeList(this, mark);
        module.getDataManager().requestWallpaperDetail(this, module.getState2().newThemeDownloadMark(), "3c90e446_wallpaper");
    }

    @Override
    public void onResume() {
        view.startVipShimmer();
    }

    @Override
    public void onPause() {
        view.stopVipShimmer();
    }

    @Override
    public void onDestroy() {
        // Releases the two list ad scenes whose load results onAdSceneLoaded maps to view actions
        // 4 and 5. Stopping the service below is wrapped, so a failure there is only logged.
        appManager.getAdSceneManager().releaseScene(AdEntrance.WALLPAPER_LIST_1);
        appManager.getAdSceneManager().releaseScene(AdEntrance.WALLPAPER_LIST_2);
        try {
            activity.stopService(new Intent(activity.getApplicationContext(), ServiceSub401.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (msg.what == Res.id.msg_ad_common_scene_loaded) { // 公共广告场景加载完成
            onAdSceneLoaded((String) msg.obj);
        } else if (msg.what == Res.id.msg_sub_success) { // 订阅成功
            view.flushView(9);
        } else if (msg.what == Res.id.msg_unlock_pro_wallpaper) { // 解锁 pro 壁纸
            view.onFlush(6, msg.obj);
        } else if (msg.what == Res.id.msg_ad_interstitial_closed) {
            // The same first-start check as in onCreate gates state 10 here, after a wallpaper or
            // launcher splash interstitial closes.
            if (AdEntrance.WALLPAPER_SPLASH.getKey().equals(msg.obj)
                    || AdEntrance.LAUNCHER_SPLASH.getKey().equals(msg.obj)) {
                if (!module.getResourceLoader().checkWallpaperFirstStart()) {
                    view.onFlush(10, null);
                }
            }
        } else if (msg.what == Res.id.msg_gift_wallpaper_count_down
                || msg.what == R.id.msg_ad_interstitial_loaded && AdEntrance.FUNCTION_GIFT.getKey().equals(msg.obj)) {
            // Rebuilds with the same filtering and split as receiveResult, so the gift countdown
            // and the initial load show the same list; a loaded gift scene lets the gifts in.
            rebuildDisplayList();
            ArrayList<WallpaperBean> toShow = displayWallpapers;
            if (appManager.getADModule().isOrganicOrOtherChannel()) {
                toShow = filterBlocked(displayWallpapers);
            }
            splitByType(toShow);
            view.onFlush(11, toShow);
        } else if (msg.what == Res.id.msg_close_try_fragment) {
            appManager.handleMobEmptyMessage(Res.id.msg_shortcut_touch);
        } else if (msg.what == Res.id.msg_gift_wallpaper_count_down_update) {
            view.flushView(12);
        }
    }

    /**
     * Maps a loaded scene key to a view refresh: list 1 goes to action 4 and list 2 to action 5.
     * Other keys are ignored.
     */
    private void onAdSceneLoaded(String tag) {
        if (AdEntrance.WALLPAPER_LIST_1.getKey().equals(tag)) {
            view.flushView(4);
        } else if (AdEntrance.WALLPAPER_LIST_2.getKey().equals(tag)) {
            view.flushView(5);
        }
    }

    /**
     * 获取免费壁纸列表
     */
    public ArrayList<WallpaperBean> getFreeList() {
        // Returns the field itself, not a copy, so its contents change on the next splitByType.
        return freeWallpapers;
    }

    /**
     * 获取订阅壁纸列表
     */
    public ArrayList<WallpaperBean> getSubList() {
        return subWallpapers;
    }

    @Override
    public void receiveResult(TaskMark mark, ActionException exception, Object obj) {
        if (mark instanceof ThemeSyncMark) { // 同步壁纸列表
            // Copies the repository items so that later rebuilds work on this result's own list.
            // Other mark types, and the exception argument, are ignored.
            allWallpapers = new ArrayList<>(module.getRepository().getItems(mark));
            rebuildDisplayList();

            ArrayList<WallpaperBean> toShow = displayWallpapers;
            if (appManager.getADModule().isOrganicOrOtherChannel()) {
                toShow = filterBlocked(displayWallpapers);
            }
            splitByType(toShow);

            // Action 0 hands the filtered list to the fragment, and action 8 follows. The ad
            // scenes load only after the list is shown. A later interstitial-loaded message for
            // FUNCTION_GIFT rebuilds the list with the gifts in it.
            view.onFlush(0, toShow);
            view.onFlush(8, null);
            appManager.getADModule().getAdSceneManager().loadScene(AdEntrance.WALLPAPER_LIST_1);
            appManager.getADModule().getAdSceneManager().loadScene(AdEntrance.WALLPAPER_PREVIEW);
            appManager.getADModule().getAdSceneManager().loadScene(AdEntrance.FUNCTION_GIFT);
        }
    }

    /**
     * Builds displayWallpapers from allWallpapers. Non-gift items keep their order, and gifts are
     * added only while the FUNCTION_GIFT ad scene is ready.
     */
    private void rebuildDisplayList() {
        displayWallpapers.clear();
        for (WallpaperBean w : allWallpapers) {
            if (!"gift".equals(w.getType())) {
                displayWallpapers.add(w);
            }
        }

        if (appManager.getAdSceneManager().getScene(AdEntrance.FUNCTION_GIFT).isReady()) {
            ArrayList<WallpaperBean> giftList = new ArrayList<>();
            for (WallpaperBean w : allWallpapers) {
                if ("gift".equals(w.getType())) {
                    giftList.add(w);
                }
            }
            // The threshold is set to the total number of gift items.
            module.setThreshold(giftList.size());
            int insertPos = module.getGiftCount() + 1;
            // Inserts up to giftCount+1 gifts, each at index 1, so they sit after the first item
            // in reverse order. For example, [A, g1, B, g2, g3] with giftCount 1 gives [A, g2, g1,
            // B].
            for (int i = 0; i < insertPos && i < giftList.size(); i++) {
                displayWallpapers.add(1, giftList.get(i));
            }
        }
    }

    /**
     * Free, pro and gift items go to the free list and sub items to the sub list; any other type
     * is left out of both.
     */
    private void splitByType(List<WallpaperBean> source) {
        freeWallpapers.clear();
        subWallpapers.clear();
        for (WallpaperBean w : source) {
            if ("free".equals(w.getType()) || "pro".equals(w.getType()) || "gift".equals(w.getType())) {
                freeWallpapers.add(w);
            } else if ("sub".equals(w.getType())) {
                subWallpapers.add(w);
            }
        }
    }

    private ArrayList<WallpaperBean> filterBlocked(ArrayList<WallpaperBean> source) {
        ArrayList<WallpaperBean> filtered = new ArrayList<>();
        for (WallpaperBean w : source) {
            if (!w.isBlock()) {
                filtered.add(w);
            }
        }
        return filtered;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 is handled. On return from that request, the shortcut message and
        // the rate check run whatever the result code is.
        if (requestCode != 1001) {
            return;
        }
        appManager.handleMobEmptyMessage(Res.id.msg_shortcut_touch);
        showRateDialogIfNeeded();
    }

    /**
     * Shows the rate dialog only when the FUNCTION_RATE config exists and is enabled, the
     * limiter's canShow passes and isIntervalSatisfied returns false. In any other case it returns
     * without showing the dialog.
     */
    private void showRateDialogIfNeeded() {
        WeightedAdConfig config = AdEntrance.FUNCTION_RATE.getScene().getConfig();
        if (config == null) {
            return;
        }

        if (!config.isEnabled()) {
            return;
        }
        AdFrequencyLimiter limiter = (AdFrequencyLimiter) AdEntrance.FUNCTION_RATE.getScene().getLimiter();

        if (!limiter.canShow(config)) {
            return;
        }

        if (limiter.isIntervalSatisfied(config)) {
            return;
        }
        RateDialogFragment dialogFragment = new RateDialogFragment();
        dialogFragment.show(activity.getSupportFragmentManager(), "RateFragment");
    }
}
