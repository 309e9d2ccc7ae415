/*
 * Presenter for the desk boost view. On creation it requests the completion ad scene, asks the
 * data module to refresh cards, and keeps the intent's source bounds for the view. Task results
 * are routed by type and status. A finished ModuleK task sends the process snapshot as code 1,
 * while ModuleK status 2 sends code 1 with null. A finished ModuleJ task sends memory info as code
 * 2. The view can rescan or store a selection through the public methods.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;

import java.util.Set;

public class MemoryBoosterSourcePresenter extends BasePresenter2<RamBoostDeskView, BaseLauncherApplication> {
    private Rect sourceBounds;

    public MemoryBoosterSourcePresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        appManager.getADModule().getSceneManager().loadScene(AdEntrance.CLEAN_MEMORY_COMPLETED);
        appManager.getDataModule().refreshCards(getHostActivity());
        // Null when the sender of the intent set no source bounds.
        sourceBounds = activity.getIntent().getSourceBounds();
    }

    @Override
    public void handleMessage(Message msg) {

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
        if (taskMark instanceof ModuleK && taskMark.getTaskStatus() == 0) {
            ProcessSnapshot snapshot = appManager.getDataModule().getRepository().getProcessSnapshot();
            view.onFlush(1,snapshot);
        } else if(taskMark instanceof ModuleK && taskMark.getTaskStatus() == 2) {
            // Status 2 hands the view null instead of a snapshot, so the view must handle a
            // missing one.
            view.onFlush(1,null);
        }else if(taskMark instanceof ModuleI && taskMark.getTaskStatus() == 0){

        }else if(taskMark instanceof ModuleJ && taskMark.getTaskStatus() == 0) {
            MemoryInfo memoryInfo = appManager.getDataModule().getRepository().getMemoryInfo();
            view.onFlush(2,memoryInfo);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onBackPressed() {

    }

    public void reloadData() {
        appManager.getDataModule().refreshGifts(getHostActivity());
    }

    public void saveSelection(Set<String> selection) {
        appManager.getDataModule().refreshSelection(getHostActivity(),selection);
    }

    public Rect getSourceBounds2() {
        return sourceBounds;
    }
}
