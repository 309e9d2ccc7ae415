/*
 * Connects BatteryScanPage to the data module. startScan asks the module to refresh. A finished
 * ModuleK task with status 0 sends the repository's process snapshot to the page as flush target
 * 6, and adapter selection messages are forwarded as flush target 5. A back press flushes target 2
 * so the page cancels its animation before the activity finishes.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

public class BatteryScanPresenter extends BasePresenter2<BatteryScanPage, BaseLauncherApplication> {

    public BatteryScanPresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {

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
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == AppResources2.id.msg_clean_module_battery_adapter_options) {
            view.onFlush(5, message.obj);
        }
    }

    @Override
    public void onBackPressed() {
        view.onFlush(2, null);
        getHostActivity().finish();
    }

    @Override
    public void receiveResult(TaskMark taskMark, ActionException actionException, Object obj) {
        if (taskMark instanceof ModuleK) {
            // Any other status sends nothing, so the page keeps a null scanResult.
            if (taskMark.getTaskStatus() == 0) {
                ProcessSnapshot snapshot = appManager.getDataModule().getRepository().getProcessSnapshot();
                view.onFlush(6, snapshot);
            }
        }
    }

    public void startScan() {
        appManager.getDataModule().refreshGifts(getHostActivity());
    }

}
