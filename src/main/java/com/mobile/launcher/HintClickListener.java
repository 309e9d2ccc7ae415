/*
 * Calls openResolverLauncher for HintView's activity, ignores the returned result, and then
 * finishes that activity.
 */
package com.mobile.launcher;

import android.view.View;

import com.mobile.launcher.util.LauncherSystemUtil;

class HintClickListener implements View.OnClickListener{
    final HintView hintView;
    HintClickListener(HintView hintView) {
        this.hintView = hintView;
    }

    @Override
    public void onClick(View v) {
        LauncherSystemUtil.openResolverLauncher(hintView.getActivity2());
        hintView.getActivity2().finish();
    }
}
