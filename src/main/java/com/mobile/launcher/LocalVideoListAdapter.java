/*
 * Presents the local downloads list. The constructor registers the initial download mark, and
 * executeTask passes it to the dispatcher's reorderSites. createItems gathers items in states 5, 4
 * and 6 from both the file store and the m3u8 queue. It sorts them with a timestamp comparator and
 * wraps each as a type 1 row. A type 2 ad row is added when one is stored.
 */
package com.mobile.launcher;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalVideoListAdapter extends BaseListPresenter {

    public LocalVideoListAdapter(RecyclerView.Adapter adapter, ListStateViewSwitcher stateSwitcher, ItemDiffCallback itemDiffCallback) {
        super(adapter, stateSwitcher, itemDiffCallback);
        setTask(browserModule.getVideoTaskManager().getInitDownloadMark());
    }

    @Override
    protected void executeTask(ResultReceiver resultReceiver, TaskMark taskMark) {
        browserModule.getDownloadDispatcher().reorderSites(resultReceiver, taskMark);
    }

    @Override
    protected List<CodedValue> createItems() {
        List<Downloadable> downloadList = new ArrayList<>();
        GenericTaskStore fileStore = browserModule.getVideoDownloadDao();
        DownloadItemStore m3u8Store = browserModule.getM3u8Queue();
        UrlUtils2.TimestampComparator comparator = new UrlUtils2.TimestampComparator();

        // Items in states 5, 4 and 6 from both stores
        downloadList.addAll(fileStore.getItemsByState(5));
        downloadList.addAll(fileStore.getItemsByState(4));
        downloadList.addAll(fileStore.getItemsByState(6));

        downloadList.addAll(m3u8Store.getItemsByState(5));
        downloadList.addAll(m3u8Store.getItemsByState(4));
        downloadList.addAll(m3u8Store.getItemsByState(6));

        // Sorting merges the six groups, so the gathering order survives only for ties.
        // Collections.sort is stable.
        Collections.sort(downloadList, comparator);

        // The ad is taken from the file store's getAudioSettings and may be null, in which case no
        // ad row is added.
        AdHolder adHolder = browserModule.getFileStore().getAudioSettings();
        List<CodedValue> itemList = new ArrayList<>();
        for (Downloadable downloadable : downloadList) {
            itemList.add(new CodedValue(1, downloadable));
        }

        // The ad goes second, or first when the list is empty
        if (adHolder != null) {
            CodedValue value = new CodedValue<AdHolder>(2, adHolder);
            // Example: three downloads give [d1, ad, d2, d3]; no downloads give [ad].
            if (itemList.isEmpty()) {
                itemList.add(value);
            } else {
                itemList.add(1, value);
            }
        }

        return itemList;
    }
}
