/*
 * Supplies state views for a list whose loading state shows the empty-video-sites layout. The
 * error and empty views use the same layouts as DefaultContentViewFactory.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class EmptyVideoViewFactory implements StateViewProvider {

    private Context context;

    public EmptyVideoViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public View getLoadingView() {
        // Inflated with a null root, so the root's XML layout params are dropped.
        return LayoutInflater.from(context).inflate(AppResources.LayoutRes.browser_view_empty_video_sites, null);
    }

    @Override
    public View getErrorView() {
        return View.inflate(context, AppResources.LayoutRes.browser_view_failed, null);
    }

    @Override
    public View getEmptyView() {
        return View.inflate(context, AppResources.LayoutRes.browser_view_loading, null);
    }
}
