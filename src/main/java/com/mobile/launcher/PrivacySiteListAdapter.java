/*
 * Lists only the video sites, as type 3 rows. It uses the same mark and sortFavorites call as
 * MixedListAdapter. refresh does nothing while video download is disabled.
 */
package com.mobile.launcher;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PrivacySiteListAdapter extends BaseListPresenter<ModularApplication> {

    public PrivacySiteListAdapter(RecyclerView.Adapter adapter, ListStateViewSwitcher stateSwitcher, ItemDiffCallback itemDiffCallback) {
        super(adapter, stateSwitcher, itemDiffCallback);
        setTask(browserModule.getVideoTaskManager().getVideoSiteListMark());
    }

    @Override
    protected void executeTask(ResultReceiver resultReceiver, TaskMark taskMark) {
        VideoSiteListTaskMark videoSiteTaskMark = (VideoSiteListTaskMark) taskMark;
        browserModule.getDownloadDispatcher().sortFavorites(resultReceiver, videoSiteTaskMark);
    }

    @Override
    protected List<CodedValue> createItems() {
        List<CodedValue> items = new ArrayList<>();
        // The sub-module is fetched from the application singleton here, not through the inherited
        // browserModule field.
        for (VideoSiteItem videoSite : ((VideoDownloadModule) ModularApplication.getInstance().getSubModule("browser_module")).getVideoSettings().getAllSites()) {
            items.add(new CodedValue(3, videoSite));
        }
        return items;
    }

    @Override
    public void refresh() {
        // When disabled, super.refresh is not called, so the list is not reloaded and keeps its
        // current contents.
        if (!browserModule.isVideoDownloadEnabled()) {
            return;
        }

        super.refresh();
    }
}
