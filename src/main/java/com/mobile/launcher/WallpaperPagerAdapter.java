package com.mobile.launcher;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from the given list in order. titles holds only two entries, so the list must not
 * exceed two pages or getPageTitle throws.
 */
public class WallpaperPagerAdapter extends FragmentPagerAdapter {

    private List<PageFragment> fragments;
    private List<String> titles;

    public WallpaperPagerAdapter(FragmentManager fm,  List<PageFragment> fragments) {
        super(fm);
        this.fragments = fragments;

        this.titles = new ArrayList<>();
        titles.add("Upgrade");
        titles.add("Free");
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
