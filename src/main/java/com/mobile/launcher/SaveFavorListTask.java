/*
 * Saves the favor list. The payload List of VideoSiteItem goes to the video settings store under
 * the task's mark, which must be an InitFavorSiteTaskMark or the cast throws.
 */
package com.mobile.launcher;

import java.util.List;

public class SaveFavorListTask extends BaseRequestTask {

	public SaveFavorListTask(ModularApplication app, ResultReceiver result) {
		super(app, result);
	}

	@Override
	public void doRequest(TaskContext taskContext) {
		InitFavorSiteTaskMark mark = (InitFavorSiteTaskMark)taskContext.getTaskMark();
		@SuppressWarnings("unchecked")
		List<VideoSiteItem> list = (List<VideoSiteItem>)taskContext.getPayload();
		VideoDownloadModule browserModule = (VideoDownloadModule)this.context.getSubModule("browser_module");

		VideoSiteStore settings = browserModule.getVideoSettings();
		settings.saveList(mark, list);
	}

}
