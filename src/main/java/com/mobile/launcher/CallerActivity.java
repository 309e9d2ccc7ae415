/*
 * Screen for browsing and applying caller themes, built on BaseActivity4 with a CallerPresenter
 * and a CallerMainView. It forwards permission requests to the presenter and splits the system's
 * results into granted and denied lists for it.
 */
package com.mobile.launcher;

import android.content.pm.PackageManager;
import android.view.WindowManager;

import java.util.ArrayList;

public class CallerActivity extends BaseActivity4<CallerPresenter,CallerMainView> {

    @Override
    protected CallerPresenter initPresenter() {
        return new CallerPresenter(this);
    }

    @Override
    protected CallerMainView initProxyView() {
        return new CallerMainView(this);
    }

    @Override
    protected void setStatusBarColor() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarColorUtil.setStatusBarMode(this,false);
    }

    public CallerThemeItem getDefaultCaller() {
        return mPresenter.getDefaultCaller();
    }

    public void requestPermissionForTry() {
        mPresenter.requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 matches the request code used by CallerPresenter.requestPermissions.
        if (requestCode == 1001) {
            ArrayList<String> gs = new ArrayList<>();
            ArrayList<String> ng = new ArrayList<>();
            // permissions and grantResults share indexes, so each name is sorted by the result at
            // the same position.
            for (int i = 0; i < grantResults.length; i++) {
                if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                    gs.add(permissions[i]);
                }else {
                    ng.add(permissions[i]);
                }
            }
            // The denied list is reported first, and both callbacks run even when a list is empty.
            mPresenter.onPermissionsDenied(ng);
            mPresenter.onPermissionsGranted(gs);
        }
    }
}
