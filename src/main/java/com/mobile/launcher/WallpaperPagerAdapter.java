package com.mobile.launcher;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from the given list in order. titles holds only two entries, so the list must not
 * exceed two pages or getTitle throws.
 */
public class WallpaperPagerAdapter extends BaseFragmentPagerAdapter {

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
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getPageCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getTitle(int position) {
        return titles.get(position);
    }

}
