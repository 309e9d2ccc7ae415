/*
 * Adds one site to the saved favor sites. The payload must be a VideoSiteItem, and it is stored
 * under the shared favor-site mark from the task manager, not under the task's own mark.
 */
package com.mobile.launcher;

public class AddFavorTask extends BaseRequestTask {

	public AddFavorTask(ModularApplication app, ResultReceiver result) {
		super(app, result);
	}

	@Override
	public void doRequest(TaskContext taskContext) {
		VideoDownloadModule browserModule = (VideoDownloadModule)this.context.getSubModule("browser_module");
		InitFavorSiteTaskMark mark = browserModule.getVideoTaskManager().getFavorSiteMark();
		VideoSiteItem site = (VideoSiteItem)taskContext.getPayload();

		VideoSiteStore videoSettings = browserModule.getVideoSettings();
		videoSettings.saveItem(mark, site);
	}

}
