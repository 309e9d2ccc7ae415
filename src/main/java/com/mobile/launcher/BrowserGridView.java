/*
 * Shows a four-column grid of video sites. init inflates the layout once and builds a
 * MultiTypeAdapter whose only binder is VideoSiteAdapter, under view type 3. A
 * PrivacySiteListAdapter presenter shares that adapter, the diff callback and a switcher that
 * swaps between the list and an empty-state view. Messages then drive the presenter: a load
 * message refreshes it, every flushView asks it to compare, and item updates are passed further
 * up.
 */
package com.mobile.launcher;

import android.content.Context;
import android.os.Message;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class BrowserGridView extends BaseLinearLayout {

    private ListStateViewSwitcher viewSwitcher;
    private PrivacySiteListAdapter presenter;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;

    public BrowserGridView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Returning when children already exist keeps a repeated call from inflating the layout
        // and rebuilding the adapter twice.
        if (getChildCount() > 0) {
            return;
        }
        inflateLayout(AppResources.LayoutRes.browser_privacy_site);
        recyclerView = (RecyclerView) findViewById(AppResources.IdRes.recycler_view_list);
        setupAdapter();
    }

    private void setupAdapter() {
        VideoSiteAdapter siteBinder = new VideoSiteAdapter();
        // One diff callback instance is given to both the adapter and the presenter.
        ItemDiffCallback diffCallback = new ItemDiffCallback();

        Map<Integer, BaseVideoAdapter> binderMap = new HashMap<>();
        binderMap.put(3, siteBinder);

        adapter = new MultiTypeAdapter(binderMap, diffCallback);

        GridLayoutManager layoutManager = new GridLayoutManager(application, 4);
        layoutManager.setSpanSizeLookup(new SpanSizeLookup2(4, adapter));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        EmptyVideoViewFactory viewFactory = new EmptyVideoViewFactory(application);
        viewSwitcher = new ListStateViewSwitcher(viewFactory, recyclerView);

        presenter = new PrivacySiteListAdapter(adapter, viewSwitcher, diffCallback);
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == AppResources.IdRes.msg_browser_load) {
            presenter.refresh();
        }
        if (msg.what == AppResources.IdRes.msg_browser_item_update) {
            // Item updates are not handled here; they are only forwarded upward.
            propagateMessage(msg);
        }
    }

    @Override
    public void flushView(int flushType) {
        // flushType is ignored, so every flush, of any type, leads to a compare.
        presenter.onAction(AppResources.IdRes.msg_browser_compare);
    }
}
