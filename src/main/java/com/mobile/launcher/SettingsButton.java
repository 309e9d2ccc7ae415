package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

// 底部导航，设置按钮
public class SettingsButton extends BaseLinearLayout<ModularApplication> {

    private ImageView settingIcon;

    public SettingsButton(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflateLayout(R.layout.browser_view_setting);
        settingIcon = (ImageView) findViewById(R.id.setting);
        // Clicks are wired here only in the layout editor preview. setOnClickListener below routes
        // any click listener to onSettingClick.
        if (isInEditMode()) {
            setOnClickListener(this::onViewClick);
        }

    }

    private void onViewClick(View view) {
        openMenu();
    }

    private void onSettingClick(View view) {
        openMenu();
    }

    // The given listener is ignored; clicks always go to onSettingClick.
    @Override
    public void setOnClickListener(OnClickListener l) {

        super.setOnClickListener(this::onSettingClick);
    }


    public void setImageResource(int resId) {
        // settingIcon is looked up in init, so this works right after construction.
        settingIcon.setImageResource(resId);
    }

    private void openMenu() {
    }

}
