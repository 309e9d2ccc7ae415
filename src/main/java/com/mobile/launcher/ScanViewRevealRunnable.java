/*
 * Reveals the scan results once the scan animation has ended. It hides the scanning text and
 * animation, shows the scanned header with the enter animation, recolours the scroll view and
 * shows the sticky header. With no snapshot or an empty process list it goes straight to the
 * result screen; otherwise it fills the app list.
 */
package com.mobile.launcher;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ScanViewRevealRunnable implements Runnable {
    final CpuCoolScanView scanView;

    ScanViewRevealRunnable(CpuCoolScanView scanView) {
        this.scanView = scanView;
    }

    @Override
    public void run() {
        // scanningDescText is set in initView, so this check skips everything when the views were
        // never bound.
        if (scanView.scanningDescText != null) {
            scanView.scanningDescText.setVisibility(View.GONE);
            scanView.scanAnimationView.setVisibility(View.GONE);
            scanView.scannedLayout.setVisibility(View.VISIBLE);
            // show enter animation
            Animation enterAnim = AnimationUtils.loadAnimation(scanView.getActivity2(), CleanModuleR.anim.clean_module_popup_window_enter);
            scanView.scannedLayout.startAnimation(enterAnim);
            // change background
            View scrollView = scanView.findViewById(CleanModuleR.id.scrollView);
            scrollView.setBackgroundColor(scanView.getActivity2().getResources().getColor(CleanModuleR.color.clean_module_main_bg));
            scanView.stickyHeaderLayout.setVisibility(View.VISIBLE);

            // A missing snapshot, meaning target 6 never arrived before this ran, is handled the
            // same as zero processes.
            if (scanView.scanResult == null || scanView.scanResult.getProcesses().size() == 0) {
                //跳转到结果页
                scanView. openCoolResult();
            } else {
                scanView.setAdapterProcessInfo(scanView.scanResult.getProcesses());
            }
        }
    }
}
