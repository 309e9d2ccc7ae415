/*
 * Closes PermissionGuideView's activity on click; PermissionGuideView attaches it to R.id.wb.
 */
package com.mobile.launcher;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
    final PermissionGuideView guideView;

    FinishClickListener(PermissionGuideView permissionGuideView) {
        this.guideView =permissionGuideView;
    }

    @Override
    public void onClick(View v) {
        guideView.getActivity2().finish();
    }
}
