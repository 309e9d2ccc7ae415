/*
 * Page for the lock list screen. In this code it only inflates its layout and adds a title bar
 * with the module name, whose back arrow finishes the activity. onReady and onFlush pass straight
 * through to BaseCustomView.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LockListPage extends BaseCustomView<LockListPresenter, BaseLauncherApplication> {
    public LockListPage(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return R.layout.lock_module_activity_lock_list;
    }

    @Override
    public void initView(View rootView) {
        TitleBar titleBar = TitleBar.Builder.create(activity)
                // 背景颜色
                .setBackgroundColor(R.color.lock_module_status_color)
                // 标题
                .setTitle(formatString(R.string.lock_module_name))
                // 返回图标
                .setBackIcon(R.drawable.base_module_icon_arrow_left)
                // 返回点击监听器
                .setBackClickListener((view) -> {
                    onBackClicked(view);
                })
                .build();

        // The built title bar goes inside the layout's title_bar container rather than replacing
        // it.
        ViewGroup rootContent = rootView.findViewById(R.id.title_bar);
        rootContent.addView(titleBar);
    }

    private void onBackClicked(View view) {
        // Back only finishes the activity and sets no result, unlike CreatePatternPage.
        getActivity2().finish();
    }

    @Override
    public void onReady() {
        super.onReady();
    }

    @Override
    public void onFlush(int type, Object data) {
        super.onFlush(type, data);
    }
}
