package com.mobile.launcher;

import java.util.List;

public class SaveVideoInfoTask extends BaseRequestTask {

	public SaveVideoInfoTask(ModularApplication app, ResultReceiver result) {
		super(app, result);
	}

	@Override
	public void doRequest(TaskContext taskContext) {
		VideoInfoTaskMark mark = (VideoInfoTaskMark)taskContext.getTaskMark();
		@SuppressWarnings("unchecked")
		List<VideoItem> list = (List<VideoItem>)taskContext.getPayload();
		VideoDownloadModule browserModule = (VideoDownloadModule)this.context.getSubModule("browser_module");

		VideoItemStore store = browserModule.getVideoItemDao();
		// Rows are stored under the per-url VideoInfoTaskMark. The payload must be a List of
		// VideoItem.
		store.saveList(mark, list);
	}

}
