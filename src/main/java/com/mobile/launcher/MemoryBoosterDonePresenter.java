/*
 * Presenter for the memory-boost result page. On creation it requests the two completion ad
 * scenes, hands the chosen process set from the launching intent to the data module, sets and
 * schedules the interval flag, and restores the desk booster icon. After that, a scene-loaded
 * message pushes the ad view into the page (code 3). A finished ModuleI task shows the released
 * size read in onCreate (code 4). A back press signals code 2 before closing.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import java.util.HashSet;

public class MemoryBoosterDonePresenter extends BasePresenter2<RamBoostOverPage, BaseLauncherApplication> {
    private String memorySize;

    public MemoryBoosterDonePresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        appManager.getADModule().getSceneManager().loadScene(AdEntrance.CLEAN_MEMORY_COMPLETED);
        appManager.getADModule().getSceneManager().loadScene(AdEntrance.CLEAN_MEMORY_COMPLETED_INTERSTITIAL);
        // The extra is read as a HashSet; if it is absent, chooseSet is null and is passed to
        // refreshSelection unchanged.
        HashSet<String> chooseSet = (HashSet<String>) getHostActivity().getIntent().getSerializableExtra("selectmemorychooseset");
        appManager.getDataModule().refreshSelection(getHostActivity(), chooseSet);
        // Kept for receiveResult, which displays it once a ModuleI task reports status 0.
        memorySize= getHostActivity().getIntent().getStringExtra("selectmemorysize");
        LauncherPrefs.getInstance().putBoolean("memoryBoosterInterval",true);
        IntervalMessageSender.scheduleDelayedMessage(appManager, "memoryBoosterInterval");
        showBoosterIcon();
    }

    @Override
    public void onDestroy() {//界面销毁时 释放资源
        appManager.getDataModule().getRepository().releaseModule(ModuleK.class);
        appManager.getAdSceneManager().destroyScene(AdEntrance.CLEAN_MEMORY_COMPLETED);
    }

    @Override
    public void handleMessage(Message msg) {
        // Only the completion scene's own key is matched; scene-loaded messages for other keys are
        // ignored.
        if (msg.what == R.id.msg_ad_common_scene_loaded && AdEntrance.CLEAN_MEMORY_COMPLETED.getKey().equals(msg.obj)) {
            View sceneView = appManager.getADModule().getSceneManager().getSceneView(AdEntrance.CLEAN_MEMORY_COMPLETED);
            if (sceneView != null) {
                view.onFlush(3, sceneView);
            }
            msg.arg1 = R.id.msg_mob_message_end;
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void receiveResult(TaskMark taskMark, ActionException ex, Object msg) {
        if (taskMark instanceof ModuleI && taskMark.getTaskStatus() == 0) {
            view.onFlush(4, memorySize);
        }
    }

    @Override
    public void onBackPressed() {
        view.onFlush(2, null);
        getHostActivity().finish();
    }
    /**
     * Unpauses the booster module, then asks the application to switch the desk booster icon to
     * its normal drawable.
     */
    private void showBoosterIcon() {
        CleanBoosterModule boost= (CleanBoosterModule)appManager.getSubModule("clean_module");
        boost.setPaused(false);
        Message msg= Message.obtain();
        msg.what=R.id.msg_base_desk_boost_icon_update;
        msg.obj=R.drawable.clean_module_desk_booster_normal;
        appManager.handleMobMessage(msg);
    }
}
