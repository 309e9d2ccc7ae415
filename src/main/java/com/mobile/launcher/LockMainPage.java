package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-lock home: a pager of the user apps and the system apps, each row with its lock, and a
 * button to change the pattern.
 */
public class LockMainPage extends BaseCustomView<LockMainPresenter, BaseLauncherApplication> {

    public LockMainPage(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return R.layout.lock_module_activity_lock_main;
    }

    @Override
    public void initView(View rootView) {
        TitleBar titleBar = TitleBar.Builder.create(activity)
                .setBackgroundColor(R.color.lock_module_status_color)
                .setTitle(formatString(R.string.lock_module_name))
                .setBackIcon(R.drawable.base_module_icon_arrow_left)
                .setBackClickListener((view) -> getActivity2().finish())
                .build();
        ((ViewGroup) rootView.findViewById(R.id.title_bar)).addView(titleBar);

        TextView changePattern = rootView.findViewById(R.id.btn_change_pwd);
        changePattern.setText(formatString(R.string.lock_module_change_pwd));
        changePattern.setOnClickListener((view) -> presenter.changePattern());
    }

    @Override
    public void onReady() {
        super.onReady();
        List<PageFragment> fragments = new ArrayList<>();
        fragments.add(LockListFragment.newInstance(false));
        fragments.add(LockListFragment.newInstance(true));
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new LockPagerAdapter(activity.getSupportFragmentManager(), fragments));
    }
}
