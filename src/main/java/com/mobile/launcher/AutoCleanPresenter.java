/*
 * Drives the auto-clean screen, which shows summed process memory and the AUTO_CLEAN ad. onCreate
 * loads the ad scene and starts a data refresh. When a ModuleK task succeeds, receiveResult sums
 * process memory into cacheSizeText and requests a selection refresh over the process names. A
 * later successful ModuleI result pushes that text to the view with code 1. Ad-loaded messages for
 * this scene redraw the ad, and clicks on it finish the activity.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.List;

public class AutoCleanPresenter extends BasePresenter2<AutoCleanView, BaseLauncherApplication> {

    private String cacheSizeText;

    public AutoCleanPresenter(BaseActivity4 activity2) {
        super(activity2);
    }

    @Override
    public void onCreate() {
        appManager.getAdSceneManager().loadScene(AdEntrance.AUTO_CLEAN);
        appManager.getDataModule().refreshGifts(getHostActivity());
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Fetched through getSubModule and cast. As the screen closes, the current scene is
        // destroyed and AUTO_CLEAN_DEFER is requested in its place.
        AdModule module = (AdModule) appManager.getSubModule("ad_module");
        module.getAdSceneManager().destroyAd(AdEntrance.AUTO_CLEAN);
        module.getAdSceneManager().requestAd(AdEntrance.AUTO_CLEAN_DEFER);
    }

    @Override
    public void receiveResult(TaskMark result, ActionException reportInfo, Object obj) {
        // Only a task status of 0 counts; other statuses and result types are ignored.
        if (result instanceof ModuleK && result.getTaskStatus() == 0) {
            //计算进程占用内存大小
            ProcessSnapshot snapShot = appManager.getDataModule().getRepository().getProcessSnapshot();
            long total = 0;
            for (AppProcessInfo item : snapShot.getProcesses()) {
                total += item.getMemory();
            }
            // Dividing by 1024.0 avoids integer truncation. The value is rounded half-up to two
            // places, then printed as a double, so 3,145,728 gives "3.0MB" and 1,000,000 gives
            // "0.95MB".
            cacheSizeText = new BigDecimal(total / 1024.0 / 1024).setScale(2, RoundingMode.HALF_UP).doubleValue() + ("MB");
            appManager.getDataModule().refreshSelection(getHostActivity(), collectPackageNames(snapShot));
        } else if (result instanceof ModuleI && result.getTaskStatus() == 0) {
            // If this arrives before any successful ModuleK result, cacheSizeText is still null
            // and null is passed on.
            view.onFlush(1, cacheSizeText);
        }
    }

    /**
     * Entries that share a process name collapse to one in the set.
     */
    private HashSet<String> collectPackageNames(ProcessSnapshot processes) {
        List<AppProcessInfo> appProcessInfos = processes.getProcesses();
        HashSet<String> result = new HashSet<>();
        for (AppProcessInfo appProcessInfo : appProcessInfos) {
            result.add(appProcessInfo.getProcessName());
        }
        return result;
    }

    @Override
    public void handleMessage(Message msg) {
        // Loaded messages for other scenes fall through untouched.
        if (msg.what == AdResources.Messages.msg_ad_common_scene_loaded && AdEntrance.AUTO_CLEAN.getKey().equals(msg.obj)) {
            view.onFlush(2, null);
        } else if (msg.what == AdResources.Messages.msg_ad_common_scene_click) {
            // Only clicks on this scene finish the activity and get their arg1 changed; clicks on
            // other scenes keep their arg1.
            if (AdEntrance.AUTO_CLEAN.getKey().equals(msg.obj)) {
                if (!this.getHostActivity().isFinishing()) {
                    this.getHostActivity().finish();
                }
                // 只处理本 presenter实现中，削减其他处理
                msg.arg1 = AdResources.Messages.msg_mob_message_end;
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {

    }
}
