/*
 * Supplies the loading, error and empty views a list switches between. The loading view is a
 * BrowserEmptyView; the other two are inflated from layouts.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;

public class DefaultContentViewFactory implements StateViewProvider {

    private Context context;

    public DefaultContentViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public View getLoadingView() {
        // The loading view is built with the application context rather than the supplied one.
        BrowserEmptyView emptyView = new BrowserEmptyView(context.getApplicationContext());
        emptyView.setTabIndex(5);
        return emptyView;
    }

    @Override
    public View getErrorView() {
        // Inflated with no parent, so the root's XML layout params are not applied.
        return View.inflate(context, AppResources.LayoutRes.browser_view_failed, null);
    }

    @Override
    public View getEmptyView() {
        return View.inflate(context, AppResources.LayoutRes.browser_view_loading, null);
    }
}
