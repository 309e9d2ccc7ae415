/*
 * Saves a download plan. Its item goes into the getM3u8Queue store under the shared site-data
 * mark, each of its segments is set to state 6, and the item becomes the task's result.
 */
package com.mobile.launcher;

public class LoadSiteListTask extends BaseRequestTask {

	public LoadSiteListTask(ModularApplication app, ResultReceiver result) {
		super(app, result);
	}

	@Override
	public void doRequest(TaskContext taskContext) {
		VideoDownloadModule browserModule = (VideoDownloadModule)this.context.getSubModule("browser_module");

		SiteDataTaskMark siteDataMark = browserModule.getVideoTaskManager().getSiteDataMark();
		DownloadPlan result = (DownloadPlan)taskContext.getPayload();

		DownloadItemStore downloadItemStore = browserModule.getM3u8Queue();
		downloadItemStore.saveItem(siteDataMark, result.getItem());

		SegmentStore segmentItemStore = browserModule.getM3u8Dao();
		for (M3u8Segment item : result.getSegments()) {
			segmentItemStore.updateState(item, 6);
		}

		this.result = result.getItem();
	}

}
