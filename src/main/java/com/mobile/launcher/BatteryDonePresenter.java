/*
 * Drives the battery-saver completion page. On create it preloads the interstitial and inline
 * completion ad scenes, passes the selected process names from the launching intent to the data
 * module, and sets and schedules the batterysaverinterval flag. When the inline scene reports
 * loaded, its view goes to the page as flush target 3. A back press flushes target 2 to stop the
 * animation before the activity finishes.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import java.util.HashSet;

public class BatteryDonePresenter extends BasePresenter2<BatteryResultPage, BaseLauncherApplication> {

    public BatteryDonePresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        appManager.getAdSceneManager().preloadScene(AdEntrance.CLEAN_BATTERY_COMPLETED_INTERSTITIAL);
        this.appManager.getAdSceneManager().preloadScene(AdEntrance.CLEAN_BATTERY_COMPLETED);
        // The extra key matches the one BatteryScanPage.openAppSelector writes. The cast is
        // unchecked, and a missing extra yields null.
        HashSet<String> extra = (HashSet) getHostActivity().getIntent().getSerializableExtra("selectmemorychooseset");
        appManager.getDataModule().refreshSelection(getHostActivity(), extra);
        LauncherPrefs.getInstance().putBoolean("batterysaverinterval", true);
        IntervalMessageSender.scheduleDelayedMessage(this.appManager, "batterysaverinterval");
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Releases the ModuleK repository entry and the inline ad scene when the page goes away.
        appManager.getDataModule().getRepository().releaseModule(ModuleK.class);
        appManager.getAdSceneManager().releaseScene(AdEntrance.CLEAN_BATTERY_COMPLETED);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == AppResources2.id.msg_ad_common_scene_loaded && AdEntrance.CLEAN_BATTERY_COMPLETED.getKey().equals(message.obj)) {
            View sceneView = appManager.getADModule().getAdViewManager().getView(AdEntrance.CLEAN_BATTERY_COMPLETED);
            if (sceneView != null) {
                // 3: hand the loaded ad view to the page
                view.onFlush(3, sceneView);
            }
            // arg1 is set for every matching loaded message, even when no view was returned.
            message.arg1 = AppResources2.id.msg_mob_message_end;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void onBackPressed() {
        view.onFlush(2, null);
        getHostActivity().finish();
    }

    @Override
    public void receiveResult(TaskMark taskMark, ActionException actionException, Object obj) {
        if (taskMark instanceof ModuleI) {
            taskMark.getTaskStatus();
        }
    }
}
