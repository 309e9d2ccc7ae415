/*
 * Stores locally parsed video entries. Under the task's LocalParserVideoInfoTaskMark it calls
 * deleteByMark and then saveList with the payload List of VideoItem, so each save follows a delete
 * under the same mark.
 */
package com.mobile.launcher;

import java.util.List;

public class SaveParserInfoTask extends BaseRequestTask {

	public SaveParserInfoTask(ModularApplication app, ResultReceiver result) {
		super(app, result);
	}

	@Override
	public void doRequest(TaskContext taskContext) {
		LocalParserVideoInfoTaskMark mark = (LocalParserVideoInfoTaskMark)taskContext.getTaskMark();
		@SuppressWarnings("unchecked")
		List<VideoItem> list = (List<VideoItem>)taskContext.getPayload();
		VideoDownloadModule browserModule = (VideoDownloadModule)this.context.getSubModule("browser_module");

		VideoItemStore store = browserModule.getVideoItemDao();
		store.deleteByMark(mark);
		store.saveList(mark, list);
	}

}
