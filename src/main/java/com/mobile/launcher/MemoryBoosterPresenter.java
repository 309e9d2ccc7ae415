/*
 * Presenter behind the boost-complete view. On creation it reads the released size from the
 * launching intent, sets and schedules the interval flag, and restores the desk booster icon; the
 * view reads the size back through getMemorySize. Messages for the completion ad scene either push
 * its view into the page (code 3) or, on an ad click, close the activity.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;
import android.view.View;

public class MemoryBoosterPresenter extends BasePresenter2<MemoryBoosterDoneView, BaseLauncherApplication> {
    private String memorySize;

    public MemoryBoosterPresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        // getMemorySize returns whatever is read here, which is null when the intent has no such
        // extra.
        memorySize= getHostActivity().getIntent().getStringExtra("selectmemorysize");
        LauncherPrefs.getInstance().putBoolean("memoryBoosterInterval",true);
        IntervalMessageSender.scheduleDelayedMessage(appManager, "memoryBoosterInterval");
        resetBoosterIcon();
    }


    @Override
    public void onDestroy() {//界面销毁时 释放资源
        appManager.getDataModule().getRepository().releaseModule(ModuleK.class);
        appManager.getAdSceneManager().destroyScene(AdEntrance.CLEAN_MEMORY_COMPLETED);
    }


    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.msg_ad_common_scene_loaded && AdEntrance.CLEAN_MEMORY_COMPLETED.getKey().equals(msg.obj)) {
            View sceneView = appManager.getADModule().getSceneManager().getSceneView(AdEntrance.CLEAN_MEMORY_COMPLETED);
            if (sceneView != null) {
                view.onFlush(3, sceneView);
            }
            msg.arg1 = R.id.msg_mob_message_end;
        } else if (msg.what == R.id.msg_ad_common_scene_click && AdEntrance.CLEAN_MEMORY_COMPLETED.getKey().equals(msg.obj)) {
            if (!getHostActivity().isFinishing()) {
                getHostActivity().finish();
            }
            msg.arg1 = R.id.msg_mob_message_end;
        }
    }
    /**
     * Same steps as the done presenter's icon update: unpause the booster module, then send the
     * normal icon drawable.
     */
    private void resetBoosterIcon() {
        CleanBoosterModule boost= (CleanBoosterModule)appManager.getSubModule("clean_module");
        boost.setPaused(false);
        Message msg= Message.obtain();
        msg.what=R.id.msg_base_desk_boost_icon_update;
        msg.obj=R.drawable.clean_module_desk_booster_normal;
        appManager.handleMobMessage(msg);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }



    @Override
    public void receiveResult(TaskMark taskMark, ActionException e, Object msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {

    }
    public String getMemorySize() {
        return  memorySize;
    }
}
