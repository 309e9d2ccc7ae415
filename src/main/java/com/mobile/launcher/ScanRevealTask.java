/*
 * Runs 200 ms after the scan animation ends and switches BatteryScanPage from its scanning look to
 * its results look, reading the page's package-private fields directly.
 */
package com.mobile.launcher;

import android.view.View;
import android.view.animation.AnimationUtils;

class ScanRevealTask implements Runnable {

    final BatteryScanPage page;

    ScanRevealTask(BatteryScanPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        // A null scanningDesc means the views were never bound, so nothing is touched.
        if (page.scanningDesc != null) {
            page.scanningDesc.setVisibility(View.GONE);
            page.scanAnimation.setVisibility(View.GONE);
            page.topLayout.setVisibility(View.VISIBLE);
            page.topLayout.startAnimation(AnimationUtils.loadAnimation(page.getActivity2(), AppResources2.anim.clean_module_popup_window_enter));
            page.findViewById(AppResources2.id.scrollView).setBackgroundColor(page.getActivity2().getResources().getColor(AppResources2.color.clean_module_main_bg));
            page.stickyHeader.setVisibility(View.VISIBLE);
            // With no result yet, or zero processes, it skips the list and opens the selector,
            // which finishes the page. Otherwise the list is filled and the count label shows the
            // number of processes.
            if (page.scanResult == null || page.scanResult.getProcesses().size() == 0) {
                page.openAppSelector();
            } else {
                page.setAdapterProcessInfo(page.scanResult.getProcesses());
                page.appCountText.setText(String.valueOf(page.scanResult.getProcesses().size()));
            }
        }
    }
}
