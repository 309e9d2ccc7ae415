/*
 * Picks one gift wallpaper and hands it to the holder as action 0, or closes the screen when none
 * can be picked. onCreate requests the theme list under the module's shared sync mark. The answer
 * comes back in receiveResult, which collects the gift-type items and chooses one by the module's
 * gift count.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

import java.util.ArrayList;

public class WallpaperGiftPresenter extends BasePresenter2<WallpaperGiftHolder, BaseLauncherApplication> implements ResultReceiver {

    /**
     * Gift items gathered in receiveResult, in repository order; the chosen index points into this
     * list.
     */
    private ArrayList<WallpaperBean> giftWallpapers = new ArrayList<>();

    public WallpaperGiftPresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate() {
        WallpaperModule wallpaperModule = (WallpaperModule) application.getSubModule("wallpaper_module");
        ThemeSyncMark syncMark = wallpaperModule.getState2().getThemeSyncMark();
        wallpaperModule.getDataManager().requestThemeList(this, syncMark);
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
    }

    @Override
    public void receiveResult(TaskMark mark, ActionException exception, Object result) {
        WallpaperBean wallpaper = null;

        try {
            WallpaperModule wallpaperModule = (WallpaperModule) application.getSubModule("wallpaper_module");

            if (mark instanceof ThemeSyncMark) {
                for (WallpaperBean wallpaperBean: wallpaperModule.getRepository().getItems(mark)) {
                    if ("gift".equals(wallpaperBean.getType())) {
                        giftWallpapers.add(wallpaperBean);
                    }
                }
            }

            int giftCount = wallpaperModule.getGiftCount();
            // Picks index giftCount-1 while the count is below the list size, and otherwise the
            // last gift. For example, with 4 gifts a count of 2 picks index 1, and a count of 6
            // picks index 3.
            if (giftCount < giftWallpapers.size()) {
                wallpaper = giftWallpapers.get(giftCount-1);
            } else {
                wallpaper = giftWallpapers.get(giftWallpapers.size()-1);
            }

        } catch (Exception e) {
            // Any failure, including get(-1) on an empty gift list, leaves wallpaper null, so the
            // activity finishes below.
            e.printStackTrace();
        }

        if (wallpaper != null) {
            view.onFlush(0, wallpaper);
        } else {
            activity.finish();
        }
    }
}
