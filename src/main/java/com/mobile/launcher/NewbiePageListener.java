package com.mobile.launcher;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows the newbie guide's done button when its last page is selected.
 */
class NewbiePageListener extends ViewPager.SimpleOnPageChangeListener {

    private final NewbieFragment fragment;

    NewbiePageListener(NewbieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateDoneButton();
    }
}
