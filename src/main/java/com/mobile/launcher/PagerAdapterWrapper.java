/*
 * Presents a BaseAdapter as a PagerAdapter. Each page is a new view from getView, with no view
 * reused. The view is added to the container when the page is made and removed when it is
 * destroyed, and the view itself is the page key.
 */
package com.mobile.launcher;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class PagerAdapterWrapper extends PagerAdapter {

	private BaseAdapter adapter;

	public PagerAdapterWrapper(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = adapter.getView(position, null, container);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
