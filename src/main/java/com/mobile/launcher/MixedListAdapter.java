/*
 * Builds the mixed list. Every video site becomes a type 3 row, followed by a type 4 placeholder.
 * A type 5 download-settings row follows when video download is enabled, and a type 2 ad row comes
 * last when present. Loading uses the video site list mark, which executeTask passes to
 * sortFavorites. Example: two sites, download enabled and an ad give types [3, 3, 4, 5, 2].
 */
package com.mobile.launcher;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MixedListAdapter extends BaseListPresenter {

    public MixedListAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, ListStateViewSwitcher stateSwitcher, ItemDiffCallback itemDiffCallback) {
        super(adapter, stateSwitcher, itemDiffCallback);
        setTask(browserModule.getVideoTaskManager().getVideoSiteListMark());
    }

    @Override
    protected void executeTask(ResultReceiver resultReceiver, TaskMark taskMark) {
        // The cast assumes the mark set in the constructor, which comes from getVideoSiteListMark.
        VideoSiteListTaskMark videoSiteTaskMark = (VideoSiteListTaskMark) taskMark;
        browserModule.getDownloadDispatcher().sortFavorites(resultReceiver, videoSiteTaskMark);
    }

    @Override
    protected List<CodedValue> createItems() {
        List<CodedValue> items = new ArrayList<>();

        // 站点
        if (browserModule.getVideoSettings().getAllSites().size() > 0) {
            for (VideoSiteItem videoSite : browserModule.getVideoSettings().getAllSites()) {
                items.add(new CodedValue(3, videoSite));
            }

            // The placeholder is added only when at least one site exists.
            items.add(new CodedValue(4, new DownloadPlaceholder()));
        }

        if (browserModule.isVideoDownloadEnabled()) {
            // 隐私模式
            DownloadSettings downloadSettings = browserModule.getFileStore().getDownloadSettings();
            // When no settings are stored, a default object is created and saved, so the type 5
            // row always has a payload.
            if (downloadSettings == null) {
                downloadSettings = new DownloadSettings();
                browserModule.getFileStore().setDownloadSettings(downloadSettings);
            }

            items.add(new CodedValue(5, downloadSettings));
        }

        // 广告
        AdHolder adHolder = browserModule.getFileStore().getVideoSettings();
        if (adHolder != null) {
            items.add(new CodedValue(2, adHolder));
        }

        return items;
    }
}
