package com.mobile.launcher;

import android.content.Context;
import android.widget.LinearLayout;

// 底部工具栏容器
public class BottomToolbarContainer extends
        BaseLinearLayout<ModularApplication> {

    public BottomToolbarContainer(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        DownloadButton dll = new DownloadButton(getContext());
        dll.setId(R.id.dld_btn);
        SettingsButton more = new SettingsButton(getContext());
        more.setId(R.id.mn_btn);
        int height = (int) this.getResources().getDimension(
                R.dimen.browser_common_toolbar_height);
        // Both buttons share one params object. Each gets the toolbar height, and the equal
        // weights split the width evenly.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = height;
        params.height = height;
        addView(dll, params);
        addView(more, params);
    }
}
