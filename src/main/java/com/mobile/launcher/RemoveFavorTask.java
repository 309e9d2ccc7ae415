/*
 * Removes one site from the favor sites. The VideoSiteItem payload is passed to the video settings
 * store together with the shared favor-site mark, not the task's own mark.
 */
package com.mobile.launcher;

public class RemoveFavorTask extends BaseRequestTask {

	public RemoveFavorTask(ModularApplication app, ResultReceiver result) {
		super(app, result);
	}

	@Override
	public void doRequest(TaskContext taskContext) {
		VideoDownloadModule browserModule = (VideoDownloadModule)this.context.getSubModule("browser_module");
		InitFavorSiteTaskMark mark = browserModule.getVideoTaskManager().getFavorSiteMark();
		VideoSiteItem site = (VideoSiteItem)taskContext.getPayload();

		VideoSiteStore videoSettings = browserModule.getVideoSettings();
		videoSettings.removeFavor(mark, site);
	}

}
