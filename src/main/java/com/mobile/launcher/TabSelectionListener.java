/*
 * Forwards TabLayout events to WallpaperMainFragment. A selected tab goes to updateTabStyle and an
 * unselected tab to updateTabColor; reselecting does nothing.
 */
package com.mobile.launcher;

import com.google.android.material.tabs.TabLayout;

class TabSelectionListener implements TabLayout.OnTabSelectedListener{
    final WallpaperMainFragment owner;
    TabSelectionListener(final WallpaperMainFragment owner){
        this.owner = owner;
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        owner.updateTabStyle(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        owner.updateTabColor(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
