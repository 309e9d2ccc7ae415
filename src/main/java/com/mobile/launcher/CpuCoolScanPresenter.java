package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

/**
 * Presenter for the scan screen. It loads data on creation and relays scan, temperature and
 * button-state results to the view by target code.
 */
public class CpuCoolScanPresenter extends BasePresenter2<CpuCoolScanView, BaseLauncherApplication> {

    public CpuCoolScanPresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        // Only loading happens here. The scan itself starts from startScan when the view's
        // animation begins.
        appManager.getDataModule().refreshFolders(getHostActivity());
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void handleMessage(Message msg) {
        // Target 5 carries a SwitchMode that shows or hides the boost button.
        if (msg.what == CleanModuleR.id.msg_clean_module_cpu_adapter_options) {
            view.onFlush(5, msg.obj);
        }
    }

    @Override
    public void onBackPressed() {
        // 返回按钮，可中断
        view.onFlush(2, null);
        getHostActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void receiveResult(TaskMark taskResult, ActionException report, Object message) {
        // Only results with status 0 are forwarded; any other status is dropped without notice.
        // ModuleK maps to the process snapshot (target 6) and ModuleF to CPU info (target 4).
        if (taskResult instanceof ModuleK && taskResult.getTaskStatus() == 0) {
            // 将进程扫描结果回调给view
            ProcessSnapshot processSnapshot = appManager.getDataModule().getRepository().getProcessSnapshot();
            view.onFlush(6, processSnapshot);
        } else if (taskResult instanceof ModuleF && taskResult.getTaskStatus() == 0) {
            // 获取CPU温度
            CPUInfo info = appManager.getDataModule().getRepository().getCpuInfo();
            view.onFlush(4, info);
        }
    }

    /**
     * Called from the view's onAnimationStart, so the scan runs while the scan animation plays.
     */
    public void startScan() {
        appManager.getDataModule().refreshGifts(getHostActivity());
    }

}
