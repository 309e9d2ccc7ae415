/*
 * Supplies the fragment pages of a view pager with two fixed tab titles from string resources: the
 * app list first, then the system list.
 */
package com.mobile.launcher;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LockPagerAdapter extends FragmentPagerAdapter {

    private List<PageFragment> fragments;
    private List<CharSequence> titles;

    /**
     * There are always exactly two titles. With more than two fragments, getPageTitle throws
     * IndexOutOfBoundsException from position 2 on.
     */
    public LockPagerAdapter(FragmentManager manager, List<PageFragment> fragments) {
        super(manager);
        this.fragments = fragments;
        titles = new ArrayList<>();
        ModularApplication app = ModularApplication.getInstance();
        titles.add(ResourceUtil.getString(app, R.string.lock_module_app_list));
        titles.add(ResourceUtil.getString(app, R.string.lock_module_sys_list));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
