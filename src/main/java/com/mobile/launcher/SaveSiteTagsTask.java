/*
 * Saves each download item from a payload map of items to segment lists. It then sets each item's
 * per-name SiteTaskMark from its segments: status 0 when the list has entries, 3 when it is empty.
 */
package com.mobile.launcher;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SaveSiteTagsTask extends BaseRequestTask {

	public SaveSiteTagsTask(ModularApplication app, ResultReceiver result) {
		super(app, result);
	}

	@Override
	public void doRequest(TaskContext taskContext) {
		VideoDownloadModule browserModule = (VideoDownloadModule)this.context.getSubModule("browser_module");

		SegmentStore store = browserModule.getM3u8Dao();
		TaskMarkManager taskMarkManager = browserModule.getVideoTaskManager();
		SiteDataTaskMark siteDataMark = taskMarkManager.getSiteDataMark();
		DownloadItemStore itemStore = browserModule.getM3u8Queue();

		@SuppressWarnings("unchecked")
		Map<VideoDownloadItem, List<M3u8Segment>> result = (Map<VideoDownloadItem, List<M3u8Segment>>)taskContext.getPayload();
		Iterator<VideoDownloadItem> keys = result.keySet().iterator();
		while (keys.hasNext()) {
			VideoDownloadItem item = keys.next();
			itemStore.saveItem(siteDataMark, item);

			List<M3u8Segment> list = result.get(item);
			// A null segment list leaves both the segment store and the item's SiteTaskMark
			// untouched; the item itself is already saved.
			if (list != null) {
				store.indexByState(list);

				// getSiteTaskMark creates the mark on first use, keyed by the item's name.
				SiteTaskMark siteTaskMark = taskMarkManager.getSiteTaskMark(item.getName());
				if (!list.isEmpty()) {
					siteTaskMark.setTaskStatus(0);
				} else {
					siteTaskMark.setTaskStatus(3);
				}
			}
		}
	}

}
