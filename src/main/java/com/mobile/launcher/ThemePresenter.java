/*
 * Presenter for the theme screen: it loads the wallpaper list from the wallpaper module, filters
 * it on some channels, hands it to ThemeMainView, and drives ads and the rate dialog. onCreate
 * requests permissions and runs the first-start check only when the intent's With_Interstitial
 * extra is false, then always requests the list. The list arrives in receiveResult, which replaces
 * the wallpapers field and flushes action 0 to the view. handleMessage repeats the first-start
 * check after the splash interstitial closes, and onActivityResult reacts to the detail screen's
 * request code 1001.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

import java.util.ArrayList;

public class ThemePresenter extends BasePresenter2<ThemeMainView, BaseLauncherApplication> implements ResultReceiver {
    private WallpaperModule wallpaperModule;

    /**
     * Starts empty so the view can read it before any result arrives; receiveResult swaps in a new
     * list instead of changing this one.
     */
    private ArrayList<WallpaperBean> wallpapers = new ArrayList<>();

    public ThemePresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        // 未经过插屏广告进入时，请求权限并检查主题首次启动
        if (getHostActivity().getIntent() != null && !(getHostActivity().getIntent().getBooleanExtra("With_Interstitial", true))){
            activity.doRequestPermission();

            wallpaperModule = (WallpaperModule) appManager.getSubModule("wallpaper_module");
            // A failed check flushes action 10, which opens the offer screen for non-subscribers.
            if(!wallpaperModule.getResourceLoader().checkThemeFirstStart()) {
                view.onFlush(10, null);
            }
        }

        initWallpapers();
    }

    private void initWallpapers(){
        // 获取壁纸列表
        wallpaperModule = (WallpaperModule) appManager.getSubModule("wallpaper_module");
        WallpaperSyncMark wallpaperSyncMark = wallpaperModule.getState2().getWallpaperSyncMark();
        wallpaperModule.getDataManager().requestWallpaperList(this, wallpaperSyncMark);

        // This request uses a fresh download mark, and receiveResult ignores any mark that is not
        // a WallpaperSyncMark.
        wallpaperModule.getDataManager().requestWallpaperDetail(this, wallpaperModule.getState2().newThemeDownloadMark(), "3c90e446_theme");
    }

    public ArrayList<WallpaperBean> getWallpapers() {
        return wallpapers;
    }

    @Override
    public void onResume() {
        PreviewWallpaperAdController ad = (PreviewWallpaperAdController)appManager.getADModule().getAdController().getScene(AdEntrance.THEME_PREVIEW);
        // When the preview ad is not shown now, it is loaded for a later attempt.
        if (!ad.showAdByType()) {
            ad.load(false);
        }
    }

    @Override
    public void onDestroy() {
        appManager.getAdSceneManager().release(AdEntrance.THEME_PREVIEW);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.msg_ad_interstitial_closed) { // 插屏广告关闭
            // Only the splash entrance key counts; closes of other interstitials return here.
            if(!AdEntrance.THEME_SPLASH.getKey().equals(msg.obj)){
                return;
            }

            if(!wallpaperModule.getResourceLoader().checkThemeFirstStart()) {
                view.onFlush(10, null);
            }
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void receiveResult(TaskMark mark, ActionException result, Object response) {
        if (mark instanceof WallpaperSyncMark) {
            // Copies the cached items for this mark into a new list, so filtering never touches
            // the cache's collection.
            wallpapers = new ArrayList<>(wallpaperModule.getCache().getItems(mark));
            if(appManager.getADModule().isOrganicOrOtherChannel()) {
                wallpapers = filterBlocked(wallpapers);
            }
            // The view reads the list back through getWallpapers rather than from the bean
            // argument.
            view.onFlush(0, wallpapers);

            appManager.getADModule().getAdController().show(AdEntrance.WALLPAPER_PREVIEW);
        }
    }

    /**
     * Keeps the items whose isBlock is false, in their original order: [A, blocked B, C] becomes
     * [A, C].
     */
    private ArrayList<WallpaperBean> filterBlocked(ArrayList<WallpaperBean> src){
        ArrayList<WallpaperBean> ret = new ArrayList<>();
        for (WallpaperBean wb: src) {
            if (!wb.isBlock()) {
                ret.add(wb);
            }
        }
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            appManager.handleMobEmptyMessage(R.id.msg_shortcut_touch);
            showRateDialogIfNeeded();
        }
    }

    /**
     * The dialog appears only when a config exists, it is enabled, the limiter's canShow passes
     * and isIntervalSatisfied returns false.
     */
    private void showRateDialogIfNeeded() {
        WeightedAdConfig rateConfig = AdEntrance.FUNCTION_RATE.getScene().getConfig();
        if(rateConfig == null)
            return;
        if(!rateConfig.isEnabled()){
            return;
        }
        AdFrequencyLimiter adLimiter = (AdFrequencyLimiter) AdEntrance.FUNCTION_RATE.getScene().getLimiter();
        if(!adLimiter.canShow(rateConfig)){
            return;
        }
        if(adLimiter.isIntervalSatisfied(rateConfig)){
            return;
        }
        RateDialogFragment fragment = new RateDialogFragment();
        fragment.show(activity.getSupportFragmentManager(), "RateFragment");
    }
}
