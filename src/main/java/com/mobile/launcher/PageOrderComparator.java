/*
 * Orders two ViewPager.e items by their int field b in ascending order: compare returns lhs.b
 * minus rhs.b, so b = 2 sorts before b = 5.
 */
package com.mobile.launcher;

import androidx.viewpager.widget.ViewPager;

import java.util.Comparator;

public final class PageOrderComparator implements Comparator {
    @Override
    public int compare(final Object x, final Object y) {
        return PageOrderComparator.this.compareItems((ViewPager.e) x, (ViewPager.e) y);
    }

    public int compareItems(final ViewPager.e lhs, final ViewPager.e rhs) {
        return lhs.b - rhs.b;
    }
}
