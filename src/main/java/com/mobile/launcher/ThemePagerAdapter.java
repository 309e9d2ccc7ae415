/*
 * FragmentPagerAdapter over a fragment list supplied by the caller, which sets the page count;
 * page titles come from a separate list holding two fixed strings.
 */
package com.mobile.launcher;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ThemePagerAdapter extends FragmentPagerAdapter {
    private List<PageFragment> fragments;
    private List<String> titles;

    public ThemePagerAdapter(FragmentManager fragmentManager, List<PageFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
        titles = new ArrayList<>();
        titles.add("Upgrade");
        titles.add("Free");
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the list's own instance for each position rather than creating a new
        // fragment.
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
