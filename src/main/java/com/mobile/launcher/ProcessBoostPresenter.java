/*
 * Presenter for the scan page. It forwards adapter messages to the view: selection changes as code
 * 2 and selected size as code 3. ModuleK task results become code-1 refreshes. Before a finished
 * snapshot is shown, and only while the ad module is initialized, entries with one fixed process
 * name are removed and their size is taken off the snapshot's memory ratio.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

import java.math.BigDecimal;
import java.util.Iterator;

public class ProcessBoostPresenter extends BasePresenter2<RamBoostScanPage, BaseLauncherApplication> {

    public ProcessBoostPresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.msg_clean_module_ram_adapter_options) {
            view.onFlush(2, msg.obj);
        } else if(msg.what == R.id.msg_clean_module_ram_select_size) {
            view.onFlush(3, msg.obj);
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
        if (taskMark instanceof ModuleK && taskMark.getTaskStatus() == 0) {
            ProcessSnapshot snapshot = appManager.getDataModule().getRepository().getProcessSnapshot();
            if (appManager.getADModule().isAdInitialized()) {
                Iterator<AppProcessInfo> iterator = snapshot.getProcesses().iterator();
                while (iterator.hasNext()) {
                    AppProcessInfo info = iterator.next();
                    if ("com.facebook.katana".equals(info.getProcessName())) {
                        // Removing through the iterator keeps the loop valid while the list
                        // shrinks.
                        iterator.remove();
                        // The value is divided by 1024 twice and rounded half up to two places,
                        // e.g. 157286400 becomes 150.00. The ratio then drops by the same figure,
                        // e.g. 300.50 - 150.00 = 150.50.
                        double memory = new BigDecimal(info.getMemory() / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        double memoryRatio = new BigDecimal(snapshot.getMemoryRatio() - memory).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        snapshot.setMemoryRatio(memoryRatio);
                    }
                }
            }
            view.onFlush(1,snapshot);
        } else if (taskMark instanceof ModuleK&& taskMark.getTaskStatus() == 2){
            // Status 2 gives the view null, so it must cope with a missing snapshot.
            view.onFlush(1,null);
        }
    }

    @Override
    public void onBackPressed() {

    }

    public void reloadProcesses() {
        appManager.getDataModule().refreshGifts(getHostActivity());
    }
}
