/*
 * Drives the CPU-cooling result screen. On creation it requests preloading of both completion ad
 * entrances and hands the selected-key set from the launching intent to the data module. It then
 * stores a flag and schedules a delayed message under the same key. When a scene-loaded message
 * names the completion entrance, it fetches that ad view and passes it to the view as target 3.
 * Back press sends target 2 and finishes the activity, while onDestroy releases ModuleK and the
 * non-interstitial entrance.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import java.util.HashSet;

public class CpuCoolOverPresenter extends BasePresenter2<CpuCoolOverView, BaseLauncherApplication> {

    public CpuCoolOverPresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        appManager.getAdSceneManager().preload(AdEntrance.CLEAN_CPU_COMPLETED_INTERSTITIAL);
        appManager.getAdSceneManager().preload(AdEntrance.CLEAN_CPU_COMPLETED);
        // 恢复选中的进程列表到数据模块中
        Intent intent = getHostActivity().getIntent();
        // The extra is written by CpuCoolScanView.openCoolResult as a HashSet of the adapter's
        // selected keys. If the intent lacks it, the cast yields null and that null is passed on.
        HashSet<String> selectedKeys = (HashSet<String>) intent.getSerializableExtra("selectmemorychooseset");
        appManager.getDataModule().refreshSelection(getHostActivity(), selectedKeys);
        LauncherPrefs.getInstance().putBoolean("cpuCoolerIntercal", true);
        IntervalMessageSender.scheduleDelayedMessage(appManager, "cpuCoolerIntercal");
    }

    @Override
    public void onDestroy() {
        // 卸载模块
        appManager.getDataModule().getRepository().releaseModule(ModuleK.class);
        appManager.getAdSceneManager().release(AdEntrance.CLEAN_CPU_COMPLETED);
    }
    @Override
    public void handleMessage(Message msg) {
        // The key comparison keeps an ad loaded for any other entrance from being placed on this
        // screen.
        if (msg.what == CleanModuleR.id.msg_ad_common_scene_loaded
                && AdEntrance.CLEAN_CPU_COMPLETED.getKey().equals(msg.obj)) {
            // 获取cpu_cooler_completed的广告内容
            View ad = appManager.getADModule().getAdLoader().getAdView(AdEntrance.CLEAN_CPU_COMPLETED);
            if (ad != null) {
                view.onFlush(3, ad);
            }
            // arg1 is overwritten with the end id whenever this screen matched the message, even
            // when no ad view was available.
            msg.arg1 = CleanModuleR.id.msg_mob_message_end;
        }
    }

    @Override
    public void onBackPressed() {
        view.onFlush(2, null);
        getHostActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void receiveResult(TaskMark taskResult, ActionException report, Object message) {
        if (taskResult instanceof  ModuleI) {
            taskResult.getTaskStatus();
        }
    }

}
