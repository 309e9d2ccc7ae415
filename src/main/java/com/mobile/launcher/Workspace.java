package com.mobile.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's pages: page 0 is the left page, the others are grids of workspace items.
 * Page changes and scrolling are reported to the launcher.
 */
public class Workspace extends ViewPager {

    private final List<View> pages = new ArrayList<View>();
    private Launcher launcher;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                if (page.getParent() == null) {
                    container.addView(page);
                }
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return pages.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The share of the left-hand page still in view, in percent; forward is towards
                // the left page.
                if (launcher != null && positionOffset > 0) {
                    int current = getCurrentItem();
                    launcher.onPageScrolling(current, Math.round((1 - positionOffset) * 100), position < current);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (launcher != null) {
                    launcher.onPageSelected(position);
                }
            }
        });
    }

    void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    void setPages(List<View> newPages) {
        pages.clear();
        pages.addAll(newPages);
        getAdapter().notifyDataSetChanged();
    }

    List<View> getPages() {
        return pages;
    }

    public void snapToPage(int page) {
        setCurrentItem(page, false);
    }
}
