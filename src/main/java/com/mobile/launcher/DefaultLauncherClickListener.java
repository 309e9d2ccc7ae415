/*
 * On click, sets HomeKeyReceiver.isHomePressed, clears the default launcher and calls
 * openResolverLauncher. R.id.p_ is posted to the application only when that call returns true, and
 * the guide activity finishes either way.
 */
package com.mobile.launcher;

import android.view.View;

import com.mobile.launcher.ui.HomeKeyReceiver;
import com.mobile.launcher.util.LauncherSystemUtil;
import com.wallpaper.themes.launcher.R;

class DefaultLauncherClickListener implements View.OnClickListener{
    final PermissionGuideView guideView;

    DefaultLauncherClickListener(PermissionGuideView permissionGuideView) {
        this.guideView=permissionGuideView;
    }

    @Override
    public void onClick(View v) {
        HomeKeyReceiver.isHomePressed = true;
        LauncherSystemUtil.clearDefaultLauncher(guideView.getActivity2());
        boolean result = LauncherSystemUtil.openResolverLauncher(guideView.getActivity2());
        if (result) {
            ModularApplication.getInstance().handleMobEmptyMessage(R.id.p_);
        }
        guideView.getActivity2().finish();
    }
}
